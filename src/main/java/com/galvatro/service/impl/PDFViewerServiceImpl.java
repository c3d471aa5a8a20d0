package com.galvatro.service.impl;

import com.galvatro.service.PDFViewerService;

/**
 * The PDF viewer service given to the screens.
 */
public class PDFViewerServiceImpl implements PDFViewerService {
}
