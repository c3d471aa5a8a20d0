/*
 * Implements the interface with nothing beyond an empty constructor, so it keeps no state and has
 * no behaviour of its own.
 */
package com.galvatro.domain.service.impl;

import com.galvatro.domain.service.PerformanceMeasurementService;

/**
 * The app's PerformanceMeasurementService.
 */
public class PerformanceMeasurementServiceImpl implements PerformanceMeasurementService {

    public PerformanceMeasurementServiceImpl() {
    }
}
