/*
 * Runs the identity-verification screen. It loads the user's verification record, shows it
 * read-only if approved, and otherwise shows an editable form holding the name, card number, card
 * type and two card photos. onCreateView wires the views and starts queryAuthInfo. A photo tap
 * follows showImageSelect, then the permission check, then accessStorage; the picked or captured
 * image comes back in onActivityResult, where it is decoded, scaled and stored in mFrontBitmap or
 * mBackBitmap. submitForm reads those bitmaps and the text fields, and after a successful submit
 * it calls queryAuthInfo again so the screen reflects the new status.
 */
package gnnt.MEBS.coin.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.Widget.TitleBar;
import gnnt.MEBS.coin.MemoryData;
import gnnt.MEBS.coin.R;
import gnnt.MEBS.coin.http.CommunicateTask;
import gnnt.MEBS.coin.util.BitmapUtils;
import gnnt.MEBS.coin.vo.CommonRepVO;
import gnnt.MEBS.coin.vo.QueryRealNameRepVO;
import gnnt.MEBS.coin.vo.QueryRealNameReqVO;
import gnnt.MEBS.coin.vo.RealNameReqVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class AuthFragment extends BaseFragment implements View.OnClickListener{
    TitleBar mTitleBar;
    View mLayoutForm;
    EditText mEdtName;
    EditText mEdtCard;
    Spinner mSpinnerType;
    ImageView mImgFront;
    ImageView mImgBack;
    ImageView mImgDeleteFront;
    ImageView mImgDeleteBack;
    TextView mTvAuthStatus;
    TextView mTvAuthReason;
    Button mBtnSubmit;
    Bitmap mFrontBitmap,mBackBitmap;
    /**
     * Card type code sent to the server, "1" to "6", equal to the spinner position plus one.
     */
    String mType;
    /**
     * Target file for a camera capture; reset each time the picker opens and read back in
     * onActivityResult when the result carries no URI.
     */
    String mPhotoFilePath;

    //信息展示视图
    View mLayoutInfo;
    TextView mTvInfoCardType,mTvInfoName,mTvInfoCard;
    ImageView mImgInfoFront,mImgInfoBack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.c_fragment_auth,container,false);
        mTitleBar = root.findViewById(R.id.titleBar);
        mLayoutForm = root.findViewById(R.id.layout_form);
        mEdtName = root.findViewById(R.id.edt_name);
        mEdtCard = root.findViewById(R.id.edt_card);
        mSpinnerType = root.findViewById(R.id.spn_card_type);
        mImgFront = root.findViewById(R.id.img_card_front);
        mImgBack = root.findViewById(R.id.img_card_back);
        mImgDeleteFront = root.findViewById(R.id.img_delete_front);
        mImgDeleteBack = root.findViewById(R.id.img_delete_back);
        mTvAuthStatus = root.findViewById(R.id.tv_auth_status);
        mTvAuthReason = root.findViewById(R.id.tv_auth_reason);
        mBtnSubmit = root.findViewById(R.id.btn_submit);

        mLayoutInfo = root.findViewById(R.id.layout_info);
        mTvInfoCardType = root.findViewById(R.id.tv_info_card_type);
        mTvInfoName = root.findViewById(R.id.tv_info_name);
        mTvInfoCard = root.findViewById(R.id.tv_info_card_number);
        mImgInfoFront = root.findViewById(R.id.img_info_card_front);
        mImgInfoBack = root.findViewById(R.id.img_info_card_back);

        mTitleBar.setOnLeftButtonClickListener(this);
        mImgFront.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        mImgDeleteFront.setOnClickListener(this);
        mImgDeleteBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);


        // Order matters: position i of this list must match card type code i+1 in getTypeString
        // and in the spinner listener.
        List<String> list = Arrays.asList(
                getString(R.string.c_auth_type_1),
                getString(R.string.c_auth_type_2),
                getString(R.string.c_auth_type_3),
                getString(R.string.c_auth_type_4),
                getString(R.string.c_auth_type_5),
                getString(R.string.c_auth_type_6));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),R.layout.c_item_spinner,list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerType.setAdapter(adapter);
        mSpinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 gives "1", position 5 gives "6".
                mType = String.valueOf(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // mType is only set by the listener, so until it fires on this default selection the
        // submitted card type would be null.
        mSpinnerType.setSelection(0);
        queryAuthInfo();
        return root;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_button){
            getActivity().onBackPressed();
        }else if (id == R.id.img_card_front){
            showImageSelect(SELECT_FRONT_CODE);
        }else if (id == R.id.img_card_back){
            showImageSelect(SELECT_BACK_CODE);
        }else if (id == R.id.img_delete_front){
            // Clearing the bitmap as well as the view makes submitForm reject the form until a new
            // image is picked.
            mFrontBitmap = null;
            mImgFront.setImageBitmap(null);
            mImgDeleteFront.setVisibility(View.GONE);
        }else if (id == R.id.img_delete_back){
            mBackBitmap = null;
            mImgBack.setImageBitmap(null);
            mImgDeleteBack.setVisibility(View.GONE);
        }else if (id == R.id.btn_submit){
            submitForm();
        }
    }
    /**
     * Fetches the verification record and picks the view from its status; it runs on creation and
     * again after each successful submit.
     */
    private void queryAuthInfo() {
        QueryRealNameReqVO reqVO = new QueryRealNameReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        CommunicateTask task = new CommunicateTask(reqVO, this, new CommunicateTask.ResponseListener() {
            @Override
            public void onResponse(RepVO response) {
                QueryRealNameRepVO.Result result = ((QueryRealNameRepVO) response).getResult();
                // A negative retcode is a server error: the alert's button leaves this screen.
                if (result.getRetcode() >= 0){
                    // Status 1 shows the read-only info view with no submit button.
                    if (result.getStatus() == 1){
                        mLayoutForm.setVisibility(View.GONE);
                        mLayoutInfo.setVisibility(View.VISIBLE);
                        mTvInfoCardType.setText(String.format("%s：%s", getString(R.string.c_auth_card_type),getTypeString(result.getCardType())));
                        mTvInfoName.setText(String.format("%s：%s", getString(R.string.c_auth_name),result.getName()));
                        mTvInfoCard.setText(String.format("%s：%s", getString(R.string.c_auth_card),result.getCardNO()));
                        mImgInfoFront.setImageBitmap(BitmapUtils.base64ToBitmap(result.getFrontImage()));
                        mImgInfoBack.setImageBitmap(BitmapUtils.base64ToBitmap(result.getBackImage()));

                        mBtnSubmit.setVisibility(View.GONE);
                    }else {
                        //非已认证用户展示表单视图
                        mLayoutInfo.setVisibility(View.GONE);
                        mLayoutForm.setVisibility(View.VISIBLE);

                        mEdtName.setText(result.getName());
                        mEdtCard.setText(result.getCardNO());
                        // The code is passed through an int so that the spinner index is that
                        // value minus one; card type "3" selects position 2.
                        mType = String.valueOf(StrConvertTool.strToInt(result.getCardType(),1));
                        mSpinnerType.setSelection(StrConvertTool.strToInt(mType,1) - 1);
                        mFrontBitmap = BitmapUtils.base64ToBitmap(result.getFrontImage());
                        mBackBitmap = BitmapUtils.base64ToBitmap(result.getBackImage());
                        // A missing or undecodable image leaves the slot empty, so the user must
                        // pick one before submitting.
                        if (mFrontBitmap != null){
                            mImgFront.setImageBitmap(mFrontBitmap);
                            mImgDeleteFront.setVisibility(View.VISIBLE);
                        }
                        if (mBackBitmap != null){
                            mImgBack.setImageBitmap(mBackBitmap);
                            mImgDeleteBack.setVisibility(View.VISIBLE);
                        }
                        // Status 0 (auditing) locks every input and hides the delete icons and
                        // submit button; status 2 (rejected) keeps the form editable and shows the
                        // server's note; any other status shows a plain editable form.
                        if (result.getStatus() == 0){
                            mEdtCard.setEnabled(false);
                            mEdtName.setEnabled(false);
                            mSpinnerType.setEnabled(false);
                            mImgFront.setClickable(false);
                            mImgDeleteFront.setVisibility(View.INVISIBLE);
                            mImgBack.setClickable(false);
                            mImgDeleteBack.setVisibility(View.INVISIBLE);
                            mTvAuthStatus.setVisibility(View.VISIBLE);
                            mTvAuthReason.setVisibility(View.GONE);
                            mTvAuthStatus.setText(getString(R.string.c_auth_status, getStatusString(result.getStatus())));
                            mBtnSubmit.setVisibility(View.GONE);
                        }else if (result.getStatus() == 2){
                            mTvAuthStatus.setVisibility(View.VISIBLE);
                            mTvAuthStatus.setText(getString(R.string.c_auth_status, getStatusString(result.getStatus())));
                            mTvAuthReason.setVisibility(View.VISIBLE);
                            mTvAuthReason.setText(getString(R.string.c_auth_reason,result.getNote()));
                            mBtnSubmit.setVisibility(View.VISIBLE);
                        }else {
                            mTvAuthStatus.setVisibility(View.GONE);
                            mTvAuthReason.setVisibility(View.GONE);
                            mBtnSubmit.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    showAlert(result.getRetMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().onBackPressed();
                        }
                    });
                }
            }
        });
        task.setDialogType(1);
        // Sends through the trade HTTP channel held in MemoryData.
        task.setHttpCommunicate(MemoryData.getInstance().getTradeHttpCommunicate());
        MemoryData.getInstance().addTask(task);
    }
    /**
     * Checks name, card number, front photo and back photo in that order, and alerts on the first
     * one missing; only when all are present is the request sent with both photos as Base64.
     */
    public void submitForm(){
        if (TextUtils.isEmpty(mEdtName.getText())){
            showAlert(getString(R.string.c_auth_input_name));
        }else if (TextUtils.isEmpty(mEdtCard.getText())){
            showAlert(getString(R.string.c_auth_input_card));
        }else if (mFrontBitmap == null){
            showAlert(getString(R.string.c_auth_select_front));
        }else if (mBackBitmap == null){
            showAlert(getString(R.string.c_auth_select_back));
        }else {
            RealNameReqVO reqVO = new RealNameReqVO();
            reqVO.setUserId(MemoryData.getInstance().getUserID());
            reqVO.setSessionId(MemoryData.getInstance().getSessionID());
            reqVO.setName(mEdtName.getText().toString());
            reqVO.setCardNO(mEdtCard.getText().toString());
            reqVO.setCardType(mType);
            reqVO.setFrontImage(BitmapUtils.bitmapToBase64(mFrontBitmap));
            reqVO.setBackImage(BitmapUtils.bitmapToBase64(mBackBitmap));
            CommunicateTask task = new CommunicateTask(reqVO, this, new CommunicateTask.ResponseListener() {
                @Override
                public void onResponse(RepVO response) {
                    CommonRepVO repVO = (CommonRepVO)response;
                    if (repVO.getResult().getRetcode() >= 0){
                        // Re-querying refreshes the screen, so a record now under review becomes
                        // locked.
                        queryAuthInfo();
                        showAlert(getString(R.string.c_action_success));
                    }else {
                        showAlert(repVO.getResult().getRetMessage());
                    }
                }
            });
            task.setDialogType(1);
            MemoryData.getInstance().addTask(task);
        }
    }
    /**
     * Maps a card type code back to its spinner label; null or unknown codes give an empty string.
     */
    private String getTypeString(String type){
        if (type != null){
            switch (type){
                case "1":
                    return getString(R.string.c_auth_type_1);
                case "2":
                    return getString(R.string.c_auth_type_2);
                case "3":
                    return getString(R.string.c_auth_type_3);
                case "4":
                    return getString(R.string.c_auth_type_4);
                case "5":
                    return getString(R.string.c_auth_type_5);
                case "6":
                    return getString(R.string.c_auth_type_6);
            }
        }
        return "";
    }
    private String getStatusString(int status){
        // Only statuses 0 and 2 have a label; any other value gives an empty string.
        return status == 0 ? getString(R.string.c_auth_status_auditing) : status == 2 ? getString(R.string.c_auth_status_reject) : "";
    }
    final static int SELECT_FRONT_CODE = 1;
    final static int SELECT_BACK_CODE = 2;
    /**
     * Which photo slot the open picker fills; it is used as the activity request code so that
     * onActivityResult can route the image.
     */
    int mSelectImageCode;
    private void showImageSelect(int code){
        mSelectImageCode = code;
        // From API 23 permissions are granted at runtime; earlier versions grant them at install,
        // so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            requestReadStoragePermission();
        }else {
            accessStorage();
        }
    }
    private void requestReadStoragePermission(){
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
            accessStorage();
        }else {
            // Both storage and camera permissions are requested together, and the answer arrives
            // in onRequestPermissionsResult.
            requestPermissions(perms,1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // an interrupted request delivers empty results
        if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED){
            accessStorage();
        }else {
            showMessage(getString(R.string.c_auth_permission_hint));
        }
    }
    private void accessStorage(){
        String acceptType = "image/*";
        Intent openAlbumIntent = new Intent( Intent.ACTION_GET_CONTENT);
        openAlbumIntent.addCategory(Intent.CATEGORY_OPENABLE);
        openAlbumIntent.setType(acceptType);
        Intent photo = createChooserIntent(createCameraIntent());
        photo.putExtra(Intent.EXTRA_INTENT, openAlbumIntent);
        // The ACTION_CHOOSER intent is wrapped in a second createChooser before launch.
        startActivityForResult(Intent.createChooser(photo, getString(R.string.c_auth_select_image)), mSelectImageCode);
    }
    /**
     * Places the given intents as extra entries (EXTRA_INITIAL_INTENTS) in a chooser titled with
     * the image-selection string.
     */
    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, getString(R.string.c_auth_select_image));
        return chooser;
    }
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Photos go under the app's external cache in an "e-photos" folder, named by the current
        // time in milliseconds.
        File externalDataDir = getContext().getExternalCacheDir();
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator+"e-photos");
        cameraDataDir.mkdirs();
        mPhotoFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis()+".png";
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), getContext().getPackageName()+".fileprovider",new File(mPhotoFilePath)));
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }else{
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mPhotoFilePath)));
        }
        return cameraIntent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed pickers are ignored and leave the current photo unchanged.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            try {
                // data为空表示拍照
                if (data != null) {
                    uri = data.getData();
                }
                boolean isFromFile = false;
                // A camera capture returns no URI, so the photo is read from mPhotoFilePath, but
                // only if the camera actually wrote that file.
                if(uri == null) {
                    File file = new File(mPhotoFilePath);
                    if(file.isFile()) {
                        uri = Uri.fromFile(file);
                        isFromFile = true;
                    }
                }else {
                    isFromFile = true;
                }
                if(isFromFile && uri.toString().startsWith("content")) {
                    String filePath = uri2filePath(uri, getContext());
                    uri = Uri.fromFile(new File(filePath));
                }
                // Reached when there is no returned URI and no captured file.
                if (null == uri) {
                    return;
                }
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uri);
                // Before API 29 an image that cannot be decoded comes back as null.
                if (bitmap == null) {
                    throw new IOException("cannot decode " + uri);
                }
                Log.e("test","压缩前大小"+bitmap.getWidth()+"-"+bitmap.getHeight());
                // Images longer than 500 px on either side are scaled down to fit, keeping the
                // aspect ratio; 2000x1000 gives scale 0.25 and a 500x250 result.
                if (bitmap.getWidth() > 500 || bitmap.getHeight() > 500){
                    float scale = 500f / Math.max(bitmap.getWidth(),bitmap.getHeight());
                    Matrix matrix = new Matrix();
                    matrix.setScale(scale,scale);
                    bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
                }
                Log.e("test","压缩后大小"+bitmap.getWidth()+"-"+bitmap.getHeight());

                // Every request code other than SELECT_FRONT_CODE fills the back slot.
                if (requestCode == SELECT_FRONT_CODE){
                    mFrontBitmap = bitmap;
                    mImgFront.setImageBitmap(mFrontBitmap);
                    mImgDeleteFront.setVisibility(View.VISIBLE);
                }else {
                    mBackBitmap = bitmap;
                    mImgBack.setImageBitmap(mBackBitmap);
                    mImgDeleteBack.setVisibility(View.VISIBLE);
                }

            } catch (IOException e) {
                e.printStackTrace();
                showMessage(requestCode == SELECT_FRONT_CODE ? R.string.c_auth_select_front : R.string.c_auth_select_back);
            }
        }
    }
    /**
     * Resolves a content URI to a file path through MediaStore's DATA column. Document URIs (API
     * 19+) are looked up in the external images table by the document id's numeric part; other
     * URIs are queried directly. If the document branch finds no row it returns an empty string.
     */
    public static String uri2filePath(Uri uri, Context context) {
        String img_path = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(context, uri)) {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                String wholeID = DocumentsContract.getDocumentId(uri);
                // Document ids have the form "type:id", so "image:42" gives "42"; an id without a
                // type matches no row.
                String id = wholeID.contains(":") ? wholeID.split(":")[1] : "";
                String[] column = { MediaStore.Images.Media.DATA };
                String sel = MediaStore.Images.Media._ID + "=?";
                Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, new String[] { id }, null);
                int columnIndex = cursor.getColumnIndex(column[0]);
                if (cursor.moveToFirst()) {
                    img_path = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        } else {
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            img_path = cursor.getString(column_index);
            cursor.close();
        }
        return img_path;
    }
}
