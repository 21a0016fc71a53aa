/*
 * Exposes one section as a Resource flow for GeneralScreen and records the visit through
 * GeneralRepository.
 */
package cz.cydeza.app.ui.general

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.cydeza.app.model.Section
import cz.cydeza.app.repositories.GeneralRepository
import cz.cydeza.app.ui.destinations.GeneralScreenDestination
import cz.cydeza.app.util.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Holds the section named by the navigation argument, with its children; opening it marks it read.
 */
@HiltViewModel
class GeneralViewModel @Inject constructor(
    private val generalRepository: GeneralRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Read once at construction; if the argument is missing this throws, and the view model is not
     * created.
     */
    private val guid = GeneralScreenDestination.argsFrom(savedStateHandle).sectionGuid

    /**
     * Null until the repository's flow first emits.
     */
    val _mainSection = MutableStateFlow<Resource<Section>?>(null)
    val mainSection: StateFlow<Resource<Section>?> = _mainSection.asStateFlow()

    init {
        // Each emission replaces the value, and a null section becomes an Error; collection lasts
        // as long as viewModelScope.
        generalRepository.getSectionWithChildren(guid).onEach { section ->
            _mainSection.value = if (section != null) Resource.Success(section) else Resource.Error("Obsah nebyl nalezen")
        }.launchIn(viewModelScope)
        // Runs in its own coroutine, alongside the collection above.
        viewModelScope.launch { generalRepository.setIsRead(guid) }
    }
}
