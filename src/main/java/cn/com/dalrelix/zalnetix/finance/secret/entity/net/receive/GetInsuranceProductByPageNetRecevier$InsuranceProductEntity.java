/*
 * Empty serializable class with no fields or methods.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import java.io.Serializable;

public class GetInsuranceProductByPageNetRecevier$InsuranceProductEntity implements Serializable{
	
}
