/*
 * Shows the about screen: a version line, a company line and a fixed list of five legal and
 * contact entries whose taps open web pages or customer support. BaseActivity drives it through
 * getLayoutID, initViews and loadData. initViews binds views, builds the list and fills the
 * version line, and loadData sets the company text. The positions in the click handler must stay
 * in step with the order in which getList adds the entries.
 */
package os.imlive.main.ui.me.setting.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import butterknife.OnClick
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.http.goCustomer
import os.imlive.main.data.model.ListItem
import os.imlive.main.ui.WebViewActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.my.adapter.ListItemAdapter
import os.imlive.main.util.AppUtil
import os.imlive.main.util.immersionBar

class AboutActivity : BaseActivity() {
    private val versionTv by lazy { findViewById<AppCompatTextView>(R.id.version_tv) }
    private val tvCompany by lazy { findViewById<AppCompatTextView>(R.id.tv_company) }
    private val rvContent by lazy { findViewById<RecyclerView>(R.id.rv_content) }
    var adapter: ListItemAdapter? = null
    private val list = mutableListOf<ListItem>()

    // Uses the app-level string helper rather than Activity.getString
    private fun getList(): MutableList<ListItem> {
        // Builds a new list on each call. initRecyclerView copies it into the field list that the
        // adapter holds, so entry i here is the row that reports click position i.
        val list = mutableListOf<ListItem>()
        list.add(ListItem(os.imlive.main.kt.getString(R.string.privacy_protocol)))
        list.add(ListItem(os.imlive.main.kt.getString(R.string.privacy_protocol_permission)))
        list.add(ListItem(os.imlive.main.kt.getString(R.string.privacy_protocol_3rd_permission)))
        list.add(ListItem(os.imlive.main.kt.getString(R.string.service_protocol)))
        list.add(ListItem(os.imlive.main.kt.getString(R.string.contact_us)))
        return list
    }

    private fun initRecyclerView() {
        rvContent?.layoutManager = LinearLayoutManager(this)
        // This runs once, from initViews. A second run would append another five entries, and
        // positions 5 to 9 would match no branch in the click handler.
        list.addAll(getList())
        adapter = ListItemAdapter(list)
        // Only the position is used. Positions 0 to 3 open a WebViewActivity for a URL taken from
        // UrlConfig, position 4 hands off to goCustomer, and any other position does nothing.
        adapter?.setOnItemClickListener { _, _, position ->
            when (position) {
                0 -> { // 《隐私权政策》
                    startActivity(WebViewActivity.newIntent(this, UrlConfig.getPrivacyPolicy()))
                }
                1 -> {
                    startActivity(WebViewActivity.newIntent(this, UrlConfig.getPrivacyPolicySelf()))
                }
                2 -> { // 第三方信息共享
                    startActivity(WebViewActivity.newIntent(this, UrlConfig.getPrivacyPolicy3rd()))
                }
                3 -> { // 《服务协议》
                    startActivity(WebViewActivity.newIntent(this, UrlConfig.getUserAgreement()))
                }
                4 -> { // 联系我们
                    goCustomer()
                }
            }
        }
        rvContent?.adapter = adapter
    }

    override fun getLayoutID(): Int = R.layout.activity_about

    override fun initVariables(savedInstanceState: Bundle?) {
    }

    override fun initViews() {
        // The bind call comes first so that the OnClick annotation on onViewClicked is wired up.
        // The lazy view fields don't depend on it, because they look up their views on first
        // access.
        ButterKnife.bind(this)
        initRecyclerView()
        val version = AppUtil.getVersionName(this)
        val versionCode = AppUtil.getVersionCode(this)
        // Example: version name 1.2.0 with version code 42 gives "1.2.0 build(42)", followed by a
        // space and a fixed string literal.
        versionTv?.text = version + " build(${versionCode})" + " " + "2025-06-06 21:34:40"
    }

    override fun loadData() {
        tvCompany?.text = "示例公司  文网许可0000-000"
    }

    override fun setStatusBar(statusBarColor: Int, isDark: Boolean) = immersionBar()

    /**
     * Only the back image is routed here, and it closes this screen.
     */
    @OnClick(R.id.back_img)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> {
                finish()
            }
        }
    }
}
