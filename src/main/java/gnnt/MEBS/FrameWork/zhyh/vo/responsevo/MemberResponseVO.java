package gnnt.MEBS.FrameWork.zhyh.vo.responsevo;

/**
 * The shell's member data, kept in MemoryData; nothing in this program fills it.
 */
public class MemberResponseVO {

	public class MemberInfo {
	}
}
