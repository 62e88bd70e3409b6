/*
 * Builds the app-wide Dagger component once in onCreate, with the App itself as the bound Context;
 * reading appComponent before that throws.
 */
package ru.obterel.android

import android.app.Application
import di.AppComponent
import di.DaggerAppComponent

class App : Application() {
    lateinit var appComponent: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppComponent.factory().create(this)
    }
}
