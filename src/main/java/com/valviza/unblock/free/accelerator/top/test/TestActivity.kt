/*
 * Screen that shows the app's version name and the service config returned by HandlerCallback,
 * using view binding.
 */
package com.valviza.unblock.free.accelerator.top.test

import android.os.Bundle
import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity
import com.valviza.unblock.free.accelerator.top.databinding.ActivityTestBinding
import com.valviza.unblock.free.accelerator.top.util.SystemUtil
import m9.HandlerCallback

class TestActivity : BaseFragmentActivity() {
    private val tag = TestActivity::class.java.simpleName
    /**
     * Lazy, because layoutInflater is only usable once the activity is attached; first access
     * happens in onCreate.
     */
    private val binding by lazy { ActivityTestBinding.inflate(layoutInflater) }

    private fun showVersionInfo() {
        binding.tvVersion.text = "当前版本号：${SystemUtil.getVersionName(applicationContext)}"

        // The config is inserted by string templating, so a null result shows as the text null.
        binding.tvVersionJson.text = "服务器版本更新json:\n${HandlerCallback.getServiceConfig()}"
    }

    fun init() {
        reserved()
        showVersionInfo()
    }

    private fun reserved() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init()
    }
}
