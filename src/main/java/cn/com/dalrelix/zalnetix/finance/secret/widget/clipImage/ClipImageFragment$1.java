package cn.com.dalrelix.zalnetix.finance.secret.widget.clipImage;
