/*
 * Declares Koin modules for view models, repositories and the remote API, gathered in appModule;
 * Koin fills each get() from the constructor's parameter type.
 */
package com.common.reshot.di

import com.appkit.app.feature.face.api.FaceApi
import app.face.repo.FaceRepository
import app.net.face.FaceApiClient
import com.common.reshot.ui.main.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule by lazy {
    module {
        viewModel { MainViewModel(get()) }
    }
}
val reposModule by lazy {
    module {
        // factory builds a fresh repository for every injection.
        factory { FaceRepository(get()) }
    }
}

val remoteModule by lazy {
    module {
        single<FaceApi> { FaceApiClient.INSTANCE }
    }
}

val localModule by lazy {
    module {
    }
}

val appModule by lazy {
    listOf(viewModelModule, localModule, reposModule, remoteModule)
}
