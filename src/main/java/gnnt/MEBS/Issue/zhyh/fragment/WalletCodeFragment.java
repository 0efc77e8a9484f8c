/*
 * Shows the signed-in user's wallet receive code: the account ID, a QR image built from that ID,
 * and the account name once the server returns it. onCreateView fills the ID and QR synchronously,
 * registers this fragment as the response listener, and queues a name lookup whose reply
 * onReceiveRepVO writes into tv_account_name. The title bar's back button delegates to the parent
 * WalletMainFragment.
 */
package gnnt.MEBS.Issue.zhyh.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Issue.zhyh.MemoryData;
import gnnt.MEBS.Issue.zhyh.R;
import gnnt.MEBS.Issue.zhyh.task.CommunicateTask;
import gnnt.MEBS.Issue.zhyh.util.EncryptUtil;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.GetUserNameReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.GetUserNameRepVO;
import gnnt.MEBS.Widget.TitleBar;
import gnnt.MEBS.shareSDK.utils.QRCodeUtil;

/**
 * 钱包码 Fragment
 */

public class WalletCodeFragment extends BaseFragment implements OnReceiveRepVOListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.i_fragment_wallet_code, container, false);

        ((TextView) root.findViewById(R.id.tv_account_id))
                .setText(getString(R.string.i_wallet_code_account_id, MemoryData.getInstance().getUserID()));

        TitleBar titleBar = (TitleBar) root.findViewById(R.id.title_bar);
        // The cast requires this page to be hosted inside a WalletMainFragment.
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WalletMainFragment)getParentFragment()).backPage();
            }
        });

        // Registered before the lookup is queued, so the name reply has a receiver.
        setOnReceiveRepVOListener(this);
        queryAccountName();

        ((ImageView)root.findViewById(R.id.img_code)).setImageBitmap(createCodeImage());

        return root;
    }

    // 生成钱包收款二维码
    private Bitmap createCodeImage(){
        // 钱包收款码内容： "wallet:" + 用户ID，加密后生成二维码
        String url = "wallet:" + MemoryData.getInstance().getUserID();
        // The "wallet:" + user ID text is passed through EncryptUtil.encode before being drawn as
        // a 400 × 400 QR code.
        return QRCodeUtil.createQRCode(EncryptUtil.encode(url), 400, 400);
    }

    // 获取账户名
    private void queryAccountName(){
        GetUserNameReqVO reqVO = new GetUserNameReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(String.valueOf(MemoryData.getInstance().getSessionID()));
        // OtherUserID is set to the user's own ID, so the lookup returns this account's name.
        reqVO.setOtherUserID(MemoryData.getInstance().getUserID());
        CommunicateTask task = new CommunicateTask(this, reqVO);
        MemoryData.getInstance().addTask(task);
    }

    @Override
    public void onReceiveRepVO(RepVO repVO) {
        if(repVO instanceof GetUserNameRepVO){
            GetUserNameRepVO getUserNameRepVO = (GetUserNameRepVO) repVO;
            // A negative RETCODE is ignored without a dialog, leaving the name field as inflated.
            if(getUserNameRepVO.getResult().getRETCODE() >= 0){
                ((TextView)getView().findViewById(R.id.tv_account_name))
                        .setText(getString(R.string.i_wallet_code_account_name, getUserNameRepVO.getResult().getName()));
            }
        }
    }
}
