package cn.com.dalrelix.zalnetix.finance.secret.entity.net.request;

import java.io.Serializable;

/**
 * Parameters that ask for one client's data by id.
 */
public class PersonInfoSend implements Serializable {
	private static final long serialVersionUID = -6185391625733412876L;

	public Long clientId;

	public PersonInfoSend(Long clientId) {
		this.clientId = clientId;
	}
}
