/*
 * Hosts the country/region picker. Launcher.start passes the current area and the full area list
 * as intent extras, which CountryRegionElement reads during setup.
 */
package com.mirato.tg.personal.setting

import android.content.Intent
import android.os.Bundle
import com.vv51.mvbox.R
import com.vv51.mvbox.BaseMviActivity
import com.vv51.mvbox.BaseSkinActivity
import com.vv51.mvbox.repository.entities.DataAreaInfo
import com.vv51.mvbox.util.statusbar.StatusBarStyle
import com.vv51.mvbox.util.statusbar.StatusBarType

@StatusBarStyle(isDark = true, paddingOffsetId = "rootView", type = StatusBarType.PIC)
class CountryRegionActivity : BaseMviActivity() {
   companion object Launcher {
        /**
         * Both extras are required, since the element reads them with !!; opening this screen any
         * other way crashes at setup.
         */
        fun start(activity: BaseSkinActivity, areaInfo: DataAreaInfo, areaList: List<DataAreaInfo>){
            val intent = Intent(activity, CountryRegionActivity::class.java)
            intent.putExtra("data_area_info", areaInfo)
            // Copied into an ArrayList because putParcelableArrayListExtra accepts only that type.
            intent.putParcelableArrayListExtra("data_area_list", ArrayList(areaList))
            activity.startActivity(intent)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_country_region_list)
        // The layout is set first because the element looks up its views in it.
        addUiElement(CountryRegionElement(this))
    }

    override fun pageName(): String {
        return localClassName
    }
}
