package androidx.work.impl.model

import com.elvalio.itelmobiledialer.data.IDataManager
import com.elvalio.itelmobiledialer.data.remote.ApiHelper

/**
 * The app's data manager (its own class, in the package its callers import): the view models reach
 * the remote API through [apiHelper] and the stored preferences through [getB].
 */
class AppDataManager(@JvmField val apiHelper: ApiHelper, private val preferences: IDataManager.Preferences) :
    IDataManager {
    override fun getB(): IDataManager.Preferences = preferences
}
