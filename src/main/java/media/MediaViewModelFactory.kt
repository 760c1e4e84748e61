package media

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.PickMediaViewModel

/**
 * Bound in MainApp's Kodein; creates the picker's view model over the shared MediaRepository.
 */
class MediaViewModelFactory(private val mediaRepository: MediaRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(PickMediaViewModel::class.java) -> PickMediaViewModel(mediaRepository) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
