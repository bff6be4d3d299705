package cn.com.dalrelix.zalnetix.finance.secret.net;

/**
 * A reply's status, error text and check flag, with the status mapped to a known RHttpStatus.
 */
public class ResultStatus {
    public RHttpStatus rs;
    public String descreible;
    public boolean check;

    public ResultStatus(Integer status, String descreible, boolean check) {
        this.rs = RHttpStatus.valueOf(status);
        this.descreible = descreible;
        this.check = check;
    }

    public enum RHttpStatus {
        Success(200, "成功"),
        LoginedError(401, "登录已失效，请重新登录"),
        NotFinded(404, "未找到相关数据"),
        CustomerExit(409, "该客户已存在"),
        Failed(400, "请求失败，请稍后再试");

        private final Integer status;
        private final String describle;

        RHttpStatus(Integer status, String describle) {
            this.status = status;
            this.describle = describle;
        }

        public Integer getStatus() {
            return status;
        }

        public String getDescrible() {
            return describle;
        }

        /** Any status that is not in the table, null included, is Failed. */
        public static RHttpStatus valueOf(Integer status) {
            for (RHttpStatus s : values()) {
                if (s.status.equals(status)) {
                    return s;
                }
            }
            return Failed;
        }
    }
}
