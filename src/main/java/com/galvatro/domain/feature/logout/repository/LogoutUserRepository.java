/*
 * Contract for a logout call that emits one Boolean result or an error.
 */
package com.galvatro.domain.feature.logout.repository;

import rx.Single;

public interface LogoutUserRepository {
  Single<Boolean> requestLogout();
}
