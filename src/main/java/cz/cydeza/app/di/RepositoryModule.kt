/*
 * Binds each repository interface to its implementation, so injecting GeneralRepository,
 * QrCodeRepository or SettingsRepository yields the matching Impl, kept as one instance for the
 * app's lifetime.
 */
package cz.cydeza.app.di

import cz.cydeza.app.repositories.GeneralRepository
import cz.cydeza.app.repositories.GeneralRepositoryImpl
import cz.cydeza.app.repositories.QrCodeRepository
import cz.cydeza.app.repositories.QrCodeRepositoryImpl
import cz.cydeza.app.repositories.SettingsRepository
import cz.cydeza.app.repositories.SettingsRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    @Singleton
    @Binds
    abstract fun bindsGeneralRepository(
        generalRepository: GeneralRepositoryImpl,
    ) : GeneralRepository

    @Singleton
    @Binds
    abstract fun bindsQrCodeRepository(
        qrCodeRepository: QrCodeRepositoryImpl,
    ) : QrCodeRepository

    @Singleton
    @Binds
    abstract fun bindsSettingsRepository(
        settingsRepository: SettingsRepositoryImpl,
    ) : SettingsRepository

}
