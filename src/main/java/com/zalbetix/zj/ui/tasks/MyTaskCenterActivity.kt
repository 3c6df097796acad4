/*
 * Hosts the task centre screen: it binds MyTaskCenterVM, shows today's and current rate figures
 * from its LiveData, and pages between the novice, daily and promotion task fragments under a tab
 * strip. The toolbar command opens an FAQ web page, and the hint text opens an explanation dialog.
 * initData wires the listeners and the pager before calling mVm.start, and attaches the observer
 * afterwards.
 */
package com.zalbetix.zj.ui.tasks

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.databinding.ActivityMyTaskCenterBinding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.ui.WebViewActivity
import com.zalbetix.zj.view.commondialog.CommonDialog
import com.zalbetix.zj.view_model.MyTaskCenterVM
import online.fenvavel.framework.activity.BaseDataBindingActivityV2

class MyTaskCenterActivity :
    BaseDataBindingActivityV2<MyTaskCenterVM, ActivityMyTaskCenterBinding>(R.layout.activity_my_task_center) {

    private lateinit var mFragments: List<Fragment>
    /**
     * Titles are matched to mFragments by index, so both must keep the same order and the same
     * count of three.
     */
    private val mTabTitles = arrayOf("新手任务", "每日任务", "特别任务")

    override fun providerVM(): Class<MyTaskCenterVM> = MyTaskCenterVM::class.java

    override fun initData(savedInstanceState: Bundle?) {
        dataBinding.vm = mVm

        initListener()
        initViewPager()
        // The observer is attached after start, but LiveData still delivers its latest value on
        // registration, so data posted in between is not lost.
        mVm.start()
        mVm.myTaskCenterData.observe(this, Observer {
            dataBinding.todayRateUpwardText.text = it.todayRateUpward
            dataBinding.currentRateUpwardText.text = it.currentRateUpward
        })
    }

    private fun initListener() {
        dataBinding.toolbarLayout.apply {
            setCommandTextDrawableStart(R.drawable.ic_help)

            setOnBackClickListener {
                onBackPressed()
            }

            setOnCommandClickListener {
                val intent = Intent(this@MyTaskCenterActivity, WebViewActivity::class.java)
                intent.putExtra("title", "常见问题")
                // The FAQ URL appends a fixed document path directly to the configured API base,
                // so that base is expected to end with a separator.
                intent.putExtra("url", "${HLApplication.instance.serverApiUrlV2}Html/Document/TaskCenter-FAQ.html")
                this@MyTaskCenterActivity.startActivity(intent)
            }
        }

        dataBinding.hintText.setOnAvoidMultipleClickListener {
            // The dialog's callback is empty; the dialog only displays its layout.
            CommonDialog(R.layout.dialog_purification_rate_explain) { _, _ ->

            }.show(supportFragmentManager)
        }
    }

    private fun initViewPager() {
        mFragments = listOf(
            FragmentNoviceTasks(), FragmentDailyTasks(),
            FragmentPromotionTasks()
        )

        dataBinding.viewPager.adapter = object :
            FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // getItem is only consulted when the FragmentManager holds no fragment for this
            // position, so after recreation the restored fragments are used rather than these new
            // instances.
            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getCount(): Int {
                return mFragments.size
            }
        }

        dataBinding.tabLayout.setViewPager(dataBinding.viewPager, mTabTitles)
    }
}
