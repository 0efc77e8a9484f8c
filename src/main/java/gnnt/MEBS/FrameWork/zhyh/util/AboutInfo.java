package gnnt.MEBS.FrameWork.zhyh.util;

/**
 * The "about" data of the market config.
 */
public class AboutInfo {
	private String copyright;
	private String custPhone;
	private String mail;
	private String publishDate;
	private String website;
	/**
	 * The only numeric field, so a caller must turn any version text into an int before calling
	 * setNewVersionNO.
	 */
	private int newVersionNO;
	private String updateUrl;
	private String versionName;

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public void setCustPhone(String custPhone) {
		this.custPhone = custPhone;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setNewVersionNO(int newVersionNO) {
		this.newVersionNO = newVersionNO;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
