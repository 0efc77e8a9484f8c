package gnnt.MEBS.FrameWork.zhyh.vo.responsevo;

/**
 * The shell's model photo address data, kept in MemoryData; nothing in this program fills it.
 */
public class GetModelPhotoAddressResponseVO {

	public class GetModelPhotoAddressInfo {
	}
}
