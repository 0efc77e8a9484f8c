package gnnt.MEBS.FrameWork.zhyh.vo.responsevo;

/**
 * The shell's ZH market data, kept in MemoryData; nothing in this program fills it.
 */
public class ZHMarketResponseVO {

	public class ZHMarketInfo {
	}
}
