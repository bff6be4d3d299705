package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;
