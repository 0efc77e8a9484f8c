/*
 * Builds the user_login request: setProtocolName fixes the protocol name, and getRepVO hands back
 * an empty UserLoginRepVO for the reply to fill.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO.request;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.response.UserLoginRepVO;

public class UserLoginReqVO extends ReqVO {
	@Override
	public void setProtocolName() {
		protocolName = "user_login";
	}
	@Override
	public RepVO getRepVO() {
		return new UserLoginRepVO();
	}
	/**
	 * setUserID and getUserID read and write this field.
	 */
	private String U;
	private String PASSWORD;
	private String IC;
	private String RANDOM_KEY;
	private String IS_P; //IS_P=0：非手机登陆;  IS_P=1：手机登陆
	/**
	 * Defaults to "sm" and has no setter in this class, so every request built here carries that
	 * value.
	 */
	private String MT = "sm";//	"规则是：
	//如果nettype为空，从请求的UserAgent中提取为sm、andriod、ios；
	//否则保持不变的。
	// 这个在做切换自身行情的时候会用到。
	//切换自身行情需要获取自身的设备类型。同一账号是可以在多个设备上登录的，登录其他行情就需要根据行情id和这个参数去获取行情地址的"

	public String getUserID() {
		return U;
	}

	public void setUserID(String userid) {
		this.U = userid;
	}

	public String getPassword() {
		return PASSWORD;
	}

	public void setPassword(String password) {
		this.PASSWORD = password;
	}

	public String getIC() {
		return IC;
	}

	public void setIC(String type) {
		this.IC = type;
	}

	/**
	 * RANDOM_KEY and IS_P have setters but no getters in this class.
	 */
	public void setRandomKey(String randomKey) {
		this.RANDOM_KEY = randomKey;
	}

	public void setIsPhone(String isphone) {
		this.IS_P = isphone;
	}

}
