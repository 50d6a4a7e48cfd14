package router

import android.app.Activity
import android.os.Bundle
import com.obleria.IPageDataService
import com.vv51.base.data.ElementData

/** The home module's pages (route "/home/router_service"): a post list, a post or video detail over the given data. */
interface RouterService {
    fun openPostDetail(activity: Activity?, dataService: IPageDataService<ElementData>, extras: Bundle?)
    fun openVideoDetail(activity: Activity?, dataService: IPageDataService<ElementData>, extras: Bundle?)
    fun openPostList(activity: Activity?, dataService: IPageDataService<ElementData>, extras: Bundle?)
}
