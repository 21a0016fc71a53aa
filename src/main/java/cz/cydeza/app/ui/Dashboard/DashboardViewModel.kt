/*
 * Exposes the dashboard sections from GeneralRepository to the UI as a read-only StateFlow.
 * Collection starts in the init block and runs in viewModelScope, so it stops when the ViewModel
 * is cleared; changeTitle sends a separate one-off repository call in the same scope.
 */
package cz.cydeza.app.ui.Dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.cydeza.app.model.Option
import cz.cydeza.app.model.Section
import cz.cydeza.app.repositories.GeneralRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class DashboardViewModel @Inject constructor(
    private val generalRepository: GeneralRepository,
) : ViewModel() {
    /**
     * Mutable backing store for the sections. It holds an empty list until the repository's flow
     * first emits.
     */
    val _dashboardSectionWithChilds =
        MutableStateFlow<List<Section>>(listOf())
    val dashboardSectionWithChilds: StateFlow<List<Section>> = _dashboardSectionWithChilds.asStateFlow()
    val _options = MutableStateFlow<List<Option>>(listOf())
    val options: StateFlow<List<Option>> = _options.asStateFlow()

    /**
     * Collection starts at construction, so observers get data without calling anything first.
     */
    init {
        getSections()
    }

    fun changeTitle() {
        viewModelScope.launch {
            generalRepository.changeTitle("test", "2990000000000000001")
        }
    }

    /**
     * Each emission replaces the whole list. Every call launches another collector in
     * viewModelScope, so calling this again besides init leaves two collectors writing the same
     * value.
     */
    fun getSections() {
        generalRepository.getDashboardSection().onEach {
            _dashboardSectionWithChilds.value = it
        }.launchIn(viewModelScope)
    }
}
