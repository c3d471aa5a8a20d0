package com.galvatro.draggablePanel;

/**
 * Told how the user moves the draggable video panel.
 */
public interface DraggableListener {

    void onMaximized();

    void onMinimized();

    void onClosedToLeft();

    void onClosedToRight();

    void onDragStarted();

    void onDragEnded();
}
