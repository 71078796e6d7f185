/*
 * Callbacks reporting whether saving or deleting a status succeeded or failed.
 */
package com.obvario.statusdownloader.interfaces;

public interface StatusActionCallback
{
    void onStatusSaved();

    void onStatusSaveError();

    void onStatusDeleted();

    void onStatusDeleteError();
}
