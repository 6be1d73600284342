/*
 * Builds the home page. It shows a header with the avatar, nickname, point balance and sign-in
 * button, and a grid of function entries placed as the header of a list. onCreateView first shows
 * the stored user info. onPersonelInfo later hides the loading bar and shows fresh info from the
 * activity. Tapping sign-in goes through SignInClickListener to requestSignIn. SignInCallback then
 * updates the activity's shared info and asks it to refresh, which calls back into onPersonelInfo.
 */
package com.meldetor.etommer.act;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.androidquery.AQuery;
import com.meldetor.etommer.R;
import com.meldetor.etommer.bean.MyPersonelInfo;
import com.meldetor.etommer.custom_v.CircleAvatorView;
import com.meldetor.etommer.custom_v.ProgressDrawableBuilder;
import com.meldetor.etommer.storage.PersonInfoDb;
import com.meldetor.etommer.storage.SessionStore;
import com.meldetor.etommer.network.ApiSigner;
import com.meldetor.etommer.util.BitmapUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends TabFragment {

    CircleAvatorView avatorView;
    ProgressBar progressBar;
    GridView gridView;
    FunctionAdapter functionAdapter;
    ListView functionList;
    View rootView;
    AQuery query;

    /**
     * Uses the same action and params envelope as the other API calls. Its secret comes from
     * ApiSigner over the action name, the member id and type "2".
     */
    void requestSignIn(int user_id) throws JSONException {
        JSONObject params = new JSONObject();
        JSONObject json = new JSONObject();
        params.put("member_id", user_id);
        params.put("type", "2");
        params.put("secret", ApiSigner.sign("signIn-", user_id + "-", "2"));
        params.put("access_token", SessionStore.token);
        json.put("action", "signIn");
        json.put("params", params);
        // A new AQuery bound to the activity is used here; the reply goes to SignInCallback.
        new AQuery(getActivity()).post("https://www.service.example/api.php", json, String.class, new SignInCallback(this));
    }

    /**
     * gridView must already be inflated by onCreateView before this runs.
     */
    private void initViews() {
        functionList = (ListView) rootView.findViewById(R.id.lsv_function);
        functionAdapter = new FunctionAdapter(getActivity());
        gridView.setAdapter(functionAdapter);
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridHeightListener(this));
        gridView.setOnItemClickListener(new FunctionItemClickListener(this));
        // The header is added before setAdapter, which older Android versions require for ListView
        // headers.
        functionList.addHeaderView(gridView);
        functionList
                .setAdapter(new FunctionListAdapter(
                        getActivity()));
        avatorView = (CircleAvatorView) rootView
                .findViewById(R.id.avator);
        // These are placeholders until updateUserInfo runs: a score of 0 and the bundled default
        // avatar.
        query.id(R.id.txt_score).text(
                getString(R.string.score) + ": 0");
        avatorView.setAvator(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.avator)));
        query.id(R.id.wrapper_signin).clicked(new SignInClickListener(this));
        initProgress();
    }

    /**
     * Null info leaves the placeholders in place.
     */
    private void updateUserInfo(MyPersonelInfo myPersonelInfo) {
        if (null != myPersonelInfo) {
            // In AQuery's image call the arguments mean no memory cache, file cache on, no target
            // width, the default avatar as fallback, and AvatorLoadCallback to receive the bitmap.
            query.id(R.id.img_back).image(
                     myPersonelInfo.getAvatar(), false, true, 0, R.drawable.avator, new AvatorLoadCallback(this));
            // A sign-in flag of 1 means already signed in today; SignInClickListener uses the same
            // value to skip the request.
            if (myPersonelInfo.getSignin() == 1)
                query.id(R.id.img_signin).image(
                        R.drawable.bt_signed);
            else
                query.id(R.id.img_signin).image(
                        R.drawable.bt_sign);
            query.id(R.id.txt_name).text(
                    myPersonelInfo.getNickname());
            query.id(R.id.txt_score).text(
                    getString(R.string.score) + ": "
                            + myPersonelInfo.getSurplus());
        }
    }

    /**
     * 加载中的进度条
     */
    private void initProgress() {
        progressBar = ((ProgressBar) rootView
                .findViewById(R.id.progress_loadinginfo));
        // The original drawable's bounds are saved so the replacement can be drawn in the same
        // area.
        Rect bounds = progressBar.getIndeterminateDrawable().getBounds();
        Resources resources = getResources();
        Drawable drawable = new ProgressDrawableBuilder(getActivity()).colors(new int[]{
                resources.getColor(R.color.theme_bg),
                resources.getColor(R.color.black),
                resources.getColor(R.color.tab_txt_checked),
                resources.getColor(R.color.grey)}).build();
        progressBar.setIndeterminateDrawable(drawable);
        progressBar.getIndeterminateDrawable().setBounds(bounds);
    }

    @Override
    public void onPageLeave() {
    }

    /**
     * This is the first point where the loading bar is hidden, so it stays visible until the
     * activity delivers info.
     */
    @Override
    public void onPersonelInfo(MyPersonelInfo myPersonelInfo) {
        progressBar.setVisibility(View.GONE);
        updateUserInfo(myPersonelInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.main_home, null);
        query = new AQuery(rootView);
        // The grid comes from its own layout because it is attached as a list header rather than
        // placed in main_home.
        gridView = (GridView) inflater.inflate(R.layout.gridview, null);
        initViews();
        // Stored info is shown at once, before fresher data arrives through onPersonelInfo.
        updateUserInfo(PersonInfoDb.loadInfo(getActivity()));
        return rootView;
    }
}
