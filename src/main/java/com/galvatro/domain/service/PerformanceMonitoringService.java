package com.galvatro.domain.service;

/**
 * Monitors the app's performance. ApplicationModule provides none (null).
 */
public interface PerformanceMonitoringService {
}
