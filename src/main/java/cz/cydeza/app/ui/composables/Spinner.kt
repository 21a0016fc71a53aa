/*
 * Single-choice selector built from plain Text rows, with its own expanded state. It never changes
 * the selection itself, so the caller must pass the chosen pair back in as value.
 */
package cz.cydeza.app.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A titled drop-down of key/title pairs: shows the chosen pair's title; a tap lists the others
 * below it, and choosing one reports it.
 */
@Composable
fun Spinner(
    title: String,
    items: List<Pair<String, String>>,
    value: Pair<String, String>,
    onNewItemSelected: (Pair<String, String>) -> Unit,
    modifier: Modifier = Modifier
) {
    var expanded by remember { mutableStateOf(false) }
    Column(modifier = modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = title, style = MaterialTheme.typography.labelLarge)
        // Tapping the current title toggles the list open and closed.
        Text(
            text = value.second,
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.fillMaxWidth().clickable { expanded = !expanded }.padding(vertical = 8.dp)
        )
        if (expanded) {
            // Pair equality compares both parts, so with items (a,A), (b,B), (c,C) and value
            // (b,B), only A and C are listed.
            items.filter { it != value }.forEach { item ->
                Text(
                    text = item.second,
                    modifier = Modifier.fillMaxWidth().clickable {
                        // Collapses before reporting, so the list is closed whatever the callback
                        // then does.
                        expanded = false
                        onNewItemSelected(item)
                    }.padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
                )
            }
        }
    }
}
