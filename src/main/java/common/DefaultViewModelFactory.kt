package common

import androidx.lifecycle.ViewModelProvider

/**
 * Bound in MainApp's Kodein; creates view models that take no arguments.
 */
class DefaultViewModelFactory : ViewModelProvider.NewInstanceFactory()
