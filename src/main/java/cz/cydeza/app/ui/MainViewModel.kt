/*
 * Holds the main screen's state: a loading flag, the list of sections, and a queue of permissions
 * whose dialogs are pending. On creation it collects the language setting, and for each emitted
 * language it updates the default locale and the activity resources, then calls getSections.
 * getSections collects the repository's section flow into the two state flows. Declined
 * permissions are pushed to the front of the queue, and dismissDialog takes entries off the end.
 */
package cz.cydeza.app.ui

import android.content.res.Configuration
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.cydeza.app.model.Section
import cz.cydeza.app.repositories.GeneralRepository
import cz.cydeza.app.repositories.SettingsRepository
import cz.cydeza.app.util.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class MainViewModel @Inject constructor(
  private val generalRepository: GeneralRepository,
  private val settingsRepository: SettingsRepository
) : ViewModel() {
  // region PROPERTIES ---------------------------------------------------------------------------------------------------------------------
  val _loading = MutableStateFlow(true)
  /**
   * Starts as true, so observers see a loading state before the first repository emission arrives.
   */
  val loading: StateFlow<Boolean> = _loading.asStateFlow()

  val _sections = MutableStateFlow<List<Section>>(emptyList())
  val section: StateFlow<List<Section>> = _sections.asStateFlow()

  var job: Job? = null

  /**
   * A Compose snapshot list, so readers recompose when entries are added or removed.
   */
  val visiblePermissionDialogQueue = mutableStateListOf<String>()

  // endregion ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  init {
    // Apply the selected language to the activity resources, then reload the sections
    settingsRepository.getLanguage().onEach { appLanguage ->
      getActivityContext()?.resources?.let { resources ->
        val locale = Locale(appLanguage.key)
        // Copies the current configuration, so the new locale is set on a separate object before
        // it is applied through updateConfiguration.
        val newConfig = Configuration(resources.configuration)
        getActivityContext()?.createConfigurationContext(resources.configuration)
        // Changes the process-wide default locale as well as the resource configuration.
        Locale.setDefault(locale)
        newConfig.setLocale(locale)
        getActivityContext()?.resources?.updateConfiguration(newConfig, resources.displayMetrics)
      }
      // Every language emission starts a new section fetch, with a no-op completion callback.
      getSections {}
    }.launchIn(viewModelScope)
  }

  fun dismissDialog() {
    // Removes the entry that has been in the queue longest; removeLast throws on an empty list, so
    // call this only while a dialog is queued.
    visiblePermissionDialogQueue.removeLast()
  }

  fun onPermissionResult(permission: String, isGranted: Boolean) {
    // Granted results are ignored, and duplicates are not filtered out.
    if (!isGranted) visiblePermissionDialogQueue.add(0, permission)
  }

  fun getSections(completed: () -> Unit) {
    // Each call starts another collection in viewModelScope, and earlier collections keep running.
    generalRepository.fetchAndStoreAllSections().onEach { res ->
      if (res is Resource.Loading) {
        _loading.value = true
      } else {
        _loading.value = false
        // Runs on every emission that is not Loading, whether it carries data or an error.
        completed()
      }
      // Set on Loading emissions too; null data clears the list to empty.
      _sections.value = res.data ?: emptyList()
    }.launchIn(viewModelScope)
  }
}
