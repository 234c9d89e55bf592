/*
 * Every search asks searchListAnchorFans for the typed uid, and the matches fill a list whose add
 * button calls setAdminStatus on behalf of the current user. The field data is both the list
 * handed to the adapter and the list the click handler reads by position. showResult refills it in
 * place and switches between the empty hint and the list. A successful admin call sets the row's
 * add sign to 1, so later taps on that row send nothing. Nothing loads on start; the first results
 * come from the keyboard's search action.
 */
package os.imlive.main.ui.me.info.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.CommonFollowFansInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.info.adapter.AddAdminAdapter;
import os.imlive.main.ui.widget.MyEditText;
import os.imlive.main.util.StatusBarExtKt;
import os.imlive.main.vm.LiveManageViewModel;

/**
 * Searches the user's fans and follows by the uid typed in, and makes a found user an admin, as the
 * fans and follow lists of the admin screen do.
 */
public class SearchFansFollowActivity extends BaseActivity {

	@BindView(R.id.title_tv)
	public AppCompatTextView titleTv;

	@BindView(R.id.search_edt_keyword)
	public MyEditText mKeywordEdt;

	@BindView(R.id.search_rv_search)
	public RecyclerView mSearchRv;

	@BindView(R.id.empty_tv_tips)
	public AppCompatTextView empty_tv_tips;

	public LiveManageViewModel mLiveManageViewModel;
	public AddAdminAdapter mAdapter;
	public List<CommonFollowFansInfo> data = new ArrayList<>();
	/**
	 * 20 is sent as the limit with every search, together with a fixed 0 as the next argument.
	 */
	public int limit = 20;

	@Override
	public void initVariables(@Nullable Bundle savedInstanceState) {
		mLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
	}

	@Override
	public int getLayoutID() {
		return R.layout.activity_search_fans_follow;
	}

	@Override
	public void initViews() {
		titleTv.setText(R.string.add_admin);
		mKeywordEdt.resetDrawable(R.mipmap.ic_close_search);
		// Only the IME search action starts a search; any other action returns false, so the edit
		// text's own handling still runs.
		mKeywordEdt.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				search();
				return true;
			}
			return false;
		});

		mAdapter = new AddAdminAdapter();
		mAdapter.addChildClickViewIds(R.id.tv_add);
		// A user already made admin (add sign 1) is not sent again.
		mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			// The position indexes data, so data must stay the list the adapter shows.
			CommonFollowFansInfo item = data.get(position);
			if (view.getId() == R.id.tv_add && item.getAddSign() != 1) {
				setAdminStatus(item.getUuid(), position);
			}
		});
		mSearchRv.setLayoutManager(new LinearLayoutManager(this));
		mAdapter.setList(data);
		mSearchRv.setAdapter(mAdapter);
	}

	@Override
	public void loadData() {
	}

	/**
	 * The typed text is the uid looked for among the fans and follows; text that is no uid finds
	 * nobody.
	 */
	public void search() {
		// Surrounding blanks are trimmed; blank text returns early and leaves the shown results as
		// they are.
		String keyword = mKeywordEdt.getText() == null ? "" : mKeywordEdt.getText().toString().trim();
		if (keyword.isEmpty()) {
			return;
		}
		long searchUid;
		try {
			searchUid = Long.parseLong(keyword);
		} catch (NumberFormatException e) {
			showResult(new ArrayList<>());
			return;
		}
		mLiveManageViewModel.searchListAnchorFans(searchUid, limit, 0).observe(this, response -> {
			if (response.succeed()) {
				// A null list is treated as empty, so the empty hint appears.
				showResult(response.getData() == null ? new ArrayList<>() : response.getData());
			} else {
				// On failure only a toast is shown; the previous results stay on screen.
				FloatingApplication.getInstance().showToast(response.getMsg());
			}
		});
	}

	private void showResult(List<CommonFollowFansInfo> list) {
		data.clear();
		data.addAll(list);
		mAdapter.setList(data);
		// The hint and the list are always shown in turn, never both.
		empty_tv_tips.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
		mSearchRv.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
	}

	private void setAdminStatus(long targetUid, int position) {
		mLiveManageViewModel.setAdminStatus(getMyUid(), targetUid, true).observe(this, response -> {
			// The size check keeps a reply that arrives after a shorter search result from
			// indexing past the end of data. The toast shows the server message on both success
			// and failure.
			if (response.succeed() && data.size() > position) {
				data.get(position).setAddSign(1);
				mAdapter.notifyDataSetChanged();
			}
			FloatingApplication.getInstance().showToast(response.getMsg());
		});
	}

	public long getMyUid() {
		User user = UserManager.getInstance().getUser();
		// 0 is returned when no user is stored.
		return user != null ? user.getUid() : 0;
	}

	@OnClick
	public void onCancel(View view) {
		finish();
	}

	@Override
	public void setStatusBar(int color, boolean fontDark) {
		// The color and font arguments are ignored.
		StatusBarExtKt.immersionBar(this);
	}
}
