package com.galvatro.service;

/**
 * The PDF viewer the screens share (injected into every screen; its viewing is done by the
 * browser screens).
 */
public interface PDFViewerService {
}
