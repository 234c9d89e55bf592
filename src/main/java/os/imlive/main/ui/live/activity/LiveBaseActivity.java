/*
 * Base activity for live screens that registers itself with the application's live-activity
 * registry on create and unregisters on destroy. It forwards PK animation calls to pkAnimView,
 * skipping each one when no view is bound. The layout id and the LiveSlideActivity hooks it
 * overrides are left empty here.
 */
package os.imlive.main.ui.live.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.ui.live.widget.PKAnimView;

public class LiveBaseActivity extends LiveSlideActivity {

    /**
     * Bound by LiveBaseActivity_ViewBinding; every forwarder checks it for null first.
     */
    @BindView(R.id.pkAnimView)
    public PKAnimView pkAnimView;

    @Override
    public int getLayoutID() {
        return 0;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate so the activity is fully created first.
        FloatingApplication.getInstance().addLiveActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        FloatingApplication.getInstance().removeLiveActivity(this);
    }

    public void clearAnim(){
        if (pkAnimView != null){
            pkAnimView.clearAnim();
        }
    }

    public void setMvpView(UserBase bean){
        if (pkAnimView != null){
            pkAnimView.setMvpView(bean);
        }
    }

    /**
     * result 1 gives state 0; otherwise equal ids (5 and 5) give 1, and different ids (5 and 8)
     * give 2.
     */
    public void setResultView(int result, long leftId, long rightId){
        if (pkAnimView != null){
            int state;
            if (result == 1){
                state = 0;
            }else if (leftId == rightId){
                state = 1;
            }else {
                state = 2;
            }
            pkAnimView.setResultView(state);
        }
    }

    public void initPKStartAnim(){
        if (pkAnimView != null){
            pkAnimView.initPKStartAnim();
        }
    }

    /**
     * Defaults isCp to true.
     */
    public void setStraight(String user1, String user2){
        setStraight(user1, user2, true);

    }

    public void setStraightEnd(){
        if (pkAnimView != null){
            pkAnimView.setStraightEnd();
        }
    }

    public void setStraight(String user1, String user2, boolean isCp){
        if (pkAnimView != null){
            pkAnimView.setStraight(user1, user2, isCp);
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void reLoad(@NonNull AnchorSlide anchorSlide) {

    }
}
