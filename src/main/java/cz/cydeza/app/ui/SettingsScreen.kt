/*
 * Shows a scrollable settings list with one language picker whose options pair each Language key
 * with its title. Choosing an option asks the view model to store it, and the shown choice follows
 * the view model's selectedLang state.
 */
package cz.cydeza.app.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import cz.cydeza.app.model.Language
import cz.cydeza.app.ui.composables.Spinner

@Composable
fun SettingsScreen(model: SettingsViewModel = hiltViewModel()) {
    val selectedLanguage by model.selectedLang.collectAsState()

    LazyColumn(modifier = Modifier.fillMaxHeight()) {
        item {
            val languageList = Language.entries.map { it.key to it.getTitle() }

            Spinner(title = "Jazyk",
                items = languageList,
                value = languageList.first{it.first == selectedLanguage.key},
                onNewItemSelected = { model.writeLanguage(Language.getTypeByKey(it.first)) }
            )
        }
    }
}
