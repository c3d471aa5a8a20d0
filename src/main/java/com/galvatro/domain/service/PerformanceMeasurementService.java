package com.galvatro.domain.service;

/**
 * Measures the app's performance; provided as a singleton by ApplicationModule.
 */
public interface PerformanceMeasurementService {
}
