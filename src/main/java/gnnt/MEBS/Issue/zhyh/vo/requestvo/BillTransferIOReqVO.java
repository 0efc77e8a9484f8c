/*
 * Request for one page of out-money records between two dates. The setters fill the fields the
 * request carries, and getRepVO names the reply class to parse into.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.BillTransferIORepVO;

/**
 * 出金流水查询，按页查询起始、结束日期之间的记录
 */
public class BillTransferIOReqVO extends ReqVO {
	private String U;
	private String S_I;
	private String COUNT;// 每页记录数
	private String PAGE;// 页码，从1开始
	private String S_D;// 起始日期 yyyy-MM-dd
	private String E_D;// 结束日期 yyyy-MM-dd

	public void setUserId(String userId) {
		this.U = userId;
	}

	public void setSessionId(String sessionId) {
		this.S_I = sessionId;
	}

	/**
	 * Numbers are stored as text: setCount(20) stores "20" and setPage(1) stores "1".
	 */
	public void setCount(int count) {
		this.COUNT = String.valueOf(count);
	}

	public void setPage(int page) {
		this.PAGE = String.valueOf(page);
	}

	public void setStartDate(String startDate) {
		this.S_D = startDate;
	}

	public void setEndDate(String endDate) {
		this.E_D = endDate;
	}

	@Override
	protected void setProtocolName() {
		this.protocolName = "bill_transfer_io";
	}

	@Override
	public BillTransferIORepVO getRepVO() {
		return new BillTransferIORepVO();
	}
}
