/*
 * Lays a caller-supplied canvas over controls that edit EditorSettings: a scrolling row of font
 * chips, a rotation slider and a dark-mode switch. Nothing is held locally; each control sends a
 * changed copy of settings or a toggle request through InputConfig. A change shows only once the
 * caller recomposes with new values.
 */
package com.daltevo.eyebrowtypes.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import unnamed.EditorSettings

/** What the fine-tuning screen shows and how it reports changes. */
class InputConfig(
    val settings: EditorSettings,
    val allTypes: List<Int>,
    val onUpdate: (EditorSettings) -> Unit,
    val isDarkMode: Boolean,
    val onDarkModeToggle: () -> Unit
)

/** The canvas on top, then the type, rotation and dark mode controls. */
@Composable
fun FineTuningScreen(inputConfig: InputConfig, canvasContent: @Composable () -> Unit) {
    val settings = inputConfig.settings
    val background = if (inputConfig.isDarkMode) Color.Black else Color.White
    val foreground = if (inputConfig.isDarkMode) Color.White else Color.Black
    Column(Modifier.fillMaxSize().background(background).padding(8.dp)) {
        // Weight 1 gives the canvas whatever height the controls below leave.
        Box(Modifier.fillMaxWidth().weight(1f)) { canvasContent() }
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Chips are numbered by position from 1; if allTypes holds the same id twice, both
            // chips show as selected.
            inputConfig.allTypes.forEachIndexed { index, fontId ->
                val selected = fontId == settings.fontId
                // The background is applied before the padding, so the highlight and the click
                // area cover the padding too; the selected chip uses black text in either mode.
                Text(
                    text = "Type ${index + 1}",
                    color = if (selected) Color.Black else foreground,
                    fontFamily = FontFamily(Font(fontId)),
                    modifier = Modifier
                        .background(if (selected) Color(0xFFFF4081) else Color.Transparent)
                        .border(1.dp, Color(0xFFFF4081))
                        .clickable { inputConfig.onUpdate(settings.copy(fontId = fontId)) }
                        .padding(8.dp)
                )
            }
        }
        // toInt drops the fraction toward zero, so -12.7 shows as -12°.
        Text("Rotation: ${settings.rotation.toInt()}°", color = foreground, fontSize = 14.sp)
        // Every drag step sends a copy; since value is read from settings, the thumb moves only if
        // the caller feeds the update back.
        Slider(
            value = settings.rotation,
            onValueChange = { inputConfig.onUpdate(settings.copy(rotation = it)) },
            valueRange = -180f..180f
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Dark mode", color = foreground, modifier = Modifier.padding(end = 8.dp))
            // The switch's new value is ignored and a toggle is requested instead, so checked
            // follows isDarkMode alone.
            Switch(checked = inputConfig.isDarkMode, onCheckedChange = { inputConfig.onDarkModeToggle() })
        }
    }
}
