package app.common.constants;

/**
 * Per-instance flags; every one starts false since none is initialized.
 */
public final class ChatFlags {

  public boolean readReceipts;
  public boolean typingIndicator;
  public boolean showPreview;
  public boolean notifySound;
  public boolean groupChats;
  public boolean archiveOld;
}
