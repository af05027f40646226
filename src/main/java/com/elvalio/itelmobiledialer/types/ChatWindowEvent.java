package com.elvalio.itelmobiledialer.types;

/**
 * Events a chat window's parts send to the window.
 */
public enum ChatWindowEvent {
	AskStoragePermission,
	BackgroundChanged,
	ChatTargetAccountChanged,
	ContactShowingCheckingPermission,
	DeleteChat,
	EnterSearchMode,
	ExitChatWindow,
	ExitQuoteMode,
	GrantedStoragePermission,
	GroupImageUpdated,
	HideBottomFragment,
	Highlight,
	LocationRequestWithCheckingPermission,
	MakeCallWithCheckingPermission,
	MakeUnreadStart,
	PlayMessageReceiveSound,
	PlayMessageSentSound,
	QuickMessageSelectionAndQuote,
	ReportChat,
	Resend,
	ScrollToBottomAsFileMessageSend,
	ScrollToPosition,
	Search,
	SmoothScrollPosition,
	UnHighlight,
	Update
}
