/*
 * Backs a QR-code screen for one section, whose guid is read from the navigation arguments in the
 * SavedStateHandle. At construction it starts collecting the repository's QR-code flow for that
 * guid. Each value is mirrored into both a StateFlow and a Compose state property, with null
 * replaced by an empty QrCode. Edits arrive through onEvent and are written back through the
 * repository. A separate list of denied permissions is filled by onPermissionResult and drained by
 * dismissDialog.
 */
package cz.cydeza.app.ui.composables

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import cz.cydeza.app.model.QrCode
import cz.cydeza.app.repositories.QrCodeRepository
import cz.cydeza.app.ui.getActivityContext
import cz.cydeza.app.ui.destinations.GeneralScreenDestination
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class QrCodeItemViewModel @Inject constructor(private val qrCodeRepository : QrCodeRepository, private val savedStateHandle: SavedStateHandle)  :
    ViewModel(){
    private val guid= GeneralScreenDestination.argsFrom( savedStateHandle ).sectionGuid
    private val _visiblePermissionDialogQueue = ArrayList<String>()
    val visiblePermissionDialogQueue: List<String>
        get() = _visiblePermissionDialogQueue


    val _qrCode = MutableStateFlow<QrCode>(QrCode())
    val qrCode: StateFlow<QrCode> = _qrCode.asStateFlow()
    var qrCodeState by mutableStateOf(QrCode())
        private set
init {
    // Throws at construction if no MainActivity has started. Collection is tied to viewModelScope and
    // stops when the ViewModel is cleared.
    qrCodeRepository.getQrCode(getActivityContext(), guid)
        .onEach {value->
            _qrCode.value=value?.copy() ?: QrCode()
            qrCodeState=value?.copy() ?: QrCode()
        }.launchIn(viewModelScope)
}
    fun dismissDialog() {
        // Removes the entry at the end, which is the earliest denied permission still queued
        // because new ones are inserted at index 0; throws if the list is empty.
        _visiblePermissionDialogQueue.removeLast()
    }

    fun onPermissionResult(
        permission: String,
        isGranted: Boolean
    ) {
        if(!isGranted) {
            _visiblePermissionDialogQueue.add(0, permission)
        }
    }
    fun writeQrCode(qrCode: QrCode){
        // Runs in viewModelScope, so the write is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch{
            qrCodeRepository.setQrCode(getActivityContext(),guid,qrCode)
        }
    }
    fun onEvent(event: QrCodeItemEvent) {
        // Any other event type is ignored.
        if(event is QrCodeItemEvent.dataChanged){
            writeQrCode(event.qrCode)
        }
    }
}
