/*
 * Converts between a section's own item indices and adapter positions, and locates the section,
 * its header and its footer.
 */
package com.obvario.statusdownloader.ui.main.adapters.sectionedrecyclerviewadapter;

interface SectionPositionIdentifier {
    int getPositionInAdapter(int positionInSection);
    int getPositionInSection(int positionInAdapter);
    int getSectionPosition();
    int getHeaderPosition();
    int getFooterPosition();
}
