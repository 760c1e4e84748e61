package app.ui.storage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import media.MediaRepository

/**
 * Bound in MainApp's Kodein over the shared MediaRepository. No screen asks it for a view model,
 * so it knows none.
 */
class LocalStorageViewModelFactory(private val mediaRepository: MediaRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
