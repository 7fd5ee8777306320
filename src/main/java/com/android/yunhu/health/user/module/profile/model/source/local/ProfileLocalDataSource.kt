/*
 * Empty implementation of the profile local data source interface.
 */
package com.android.yunhu.health.user.module.profile.model.source.local

class ProfileLocalDataSource : IProfileLocalDataSource {


}
