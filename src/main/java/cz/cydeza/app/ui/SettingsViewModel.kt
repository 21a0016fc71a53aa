/*
 * Holds the language for the settings screen. It starts at CZECH, then mirrors each value the
 * repository's language flow emits while the view model lives. Writes go to the repository in a
 * coroutine and reach selectedLang only through that same flow.
 */
package cz.cydeza.app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.cydeza.app.model.Language
import cz.cydeza.app.repositories.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    val _selectedLang = MutableStateFlow(Language.CZECH)
    val selectedLang = _selectedLang.asStateFlow()

    init {
        // Collection runs in viewModelScope, so it stops when the view model is cleared.
        settingsRepository.getLanguage().onEach {
            _selectedLang.value = it
        }.launchIn(viewModelScope)
    }


    /**
     * Returns at once, while the save runs asynchronously.
     */
    fun writeLanguage(language: Language) {
        viewModelScope.launch {
            settingsRepository.setLanguage(language)
        }
    }

}
