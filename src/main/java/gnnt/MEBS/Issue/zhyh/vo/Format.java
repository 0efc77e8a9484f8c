package gnnt.MEBS.Issue.zhyh.vo;

/**
 * 列表中数值的显示格式
 */
public enum Format {
	/** 两位小数 */
	DOUBLE
}
