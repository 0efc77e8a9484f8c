package gnnt.MEBS.FrameWork.zhyh.vo.responsevo;

/**
 * The shell's bond info data, kept in MemoryData; nothing in this program fills it.
 */
public class GetBondInfoResponseVO {

	public class GetBondInfoResult {
	}
}
