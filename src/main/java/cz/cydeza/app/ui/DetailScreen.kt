/*
 * Composable that renders only the fixed text "Detail" and takes no arguments.
 */
package cz.cydeza.app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun DetailScreen() {
    Text("Detail")
}
