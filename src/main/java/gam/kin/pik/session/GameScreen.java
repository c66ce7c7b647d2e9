/*
 * Runs the multiplayer lobby for up to four players over Bluetooth, internet or Wi-Fi sockets held
 * in AppGlobals. A device starts out waiting in phase 5. The first peer connection makes it the
 * host (phase 6), and the first slot list it receives makes it a joined player (phase 7). The host
 * keeps one reader thread per peer socket, asks each peer for its photo, and broadcasts the slot
 * list and the team and passing options; on start it sends each peer its seat in a play frame and
 * waits for that peer's over reply before starting itself as seat 1. A joined device has a single
 * reader that applies what the host sends, and view changes from reader threads are posted to the
 * main looper.
 */
package gam.kin.pik.session;

import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import gam.kin.pik.AppGlobals;
import gam.kin.pik.GameEngine;
import gam.kin.pik.MainActivity;
import gam.kin.pik.R;
import gam.kin.pik.view.BaseView;
import app.game.ui.AnimatedCursorView;
import app.game.ui.ButtonView;
import app.game.ui.LocalizedStrings;
import app.game.ui.ResultListView;
import app.game.ui.SoundPlayer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Locale;

public class GameScreen extends BaseView 
{	
	/**
	 * Read by reader threads and the UI thread alike; resetViews sets it back to 5,
	 * onPeerConnected moves it from 5 to 6, and showSlotList moves it from 5 to 7.
	 */
	int phase=5;//5-waiting,6-hosting,7-joined
		
	/**
	 * gameStarting keeps resetSession from closing the sockets once startGame runs; pendingError
	 * is set when dispatchCommand rejects a command.
	 */
	boolean gameStarting=false,stopped,pendingError;
	
	/**
	 * Connection kind set by the constructor; 1 makes the readers cast sockets to BluetoothSocket,
	 * and any other value casts them to java.net.Socket.
	 */
	private int mode=0;
		
	/**
	 * Lobby icon for the mode, decoded once on the first draw.
	 */
	private Bitmap icon;
	
	/**
	 * Player count from the last slot list, host included; showSlotList compares it with the new
	 * count to spot arrivals.
	 */
	private int playerCount=0;
	
	Thread spareThread=null;
	Thread idleThread=null;
	/**
	 * readerOne reads socketOne to the host on a joined device; readerTwo to readerFour read the
	 * host's peer sockets socketTwo to socketFour. Setting a field to null, or to a newer thread,
	 * is what ends its loop.
	 */
	Thread readerOne=null;
	private Thread readerTwo=null;
	private Thread readerThree=null;
	private Thread readerFour=null;
	/**
	 * Names of the peers on socketTwo, socketThree and socketFour, in that order; sendSlotList
	 * drops the first character of each before sending.
	 */
	String nameOne="";
	String nameTwo="";
	String nameThree="";
	
	/**
	 * Pictures received from those same three peers; on the game screen they are rotated by 270, 0
	 * and 90 degrees.
	 */
	private Bitmap photoOne=null;
	private Bitmap photoTwo=null;
	private Bitmap photoThree=null;
	
	/**
	 * Spinner in the third button row, shown while a joined device waits.
	 */
	AnimatedCursorView progressView;
	ResultListView hostList;
		
	private TextView infoText;
	private ButtonView teamButton;
	private ButtonView passingButton;
	private ButtonView startButton;
	private ButtonView actionButton;
	
	/**
	 * Layout uses a grid unit of width/9. For example, a width of 900 gives a unit of 100, a left
	 * inset of 300 and a panel width of 550.
	 */
	GameScreen(int modeIn)
	{
		super(2);
		
		try
		{
			float width=getWidth();
			float height=getHeight();
			
			float unit=width/9f;
			// Top of three button rows, each buttonSize tall with buttonSize/5 gaps, above a
			// margin of half a unit. With height 1600, unit 100 and buttonSize 100 the rows start
			// at 1210, 1330 and 1450, and the last one ends at 1550.
			float buttonTop=height-unit/2f-AppGlobals.buttonSize*3-AppGlobals.buttonSize/5f*2;
			
			float inset=unit*3;
			float panelWidth=unit*5.5f;
			
			infoText=
				AppGlobals.addTextView(null,inset,unit,panelWidth,unit*4,
					"",6,true);
			
			// Height of the list shown while waiting; with the numbers above it is 1600-150-120 =
			// 1330.
			float listHeight=(float)(height-unit*1.5-AppGlobals.buttonSize*1.2);
			
			hostList=AppGlobals.createResultList(null,this,inset,unit,panelWidth,listHeight);
			
			// The team toggle starts with id 17, which onButtonClick treats as team play off.
			teamButton=AppGlobals.createButton(null,this,inset,buttonTop,unit*4.5f,AppGlobals.buttonSize,17,R.drawable.but_1);
			
			float secondRowY=buttonTop+(AppGlobals.buttonSize+AppGlobals.buttonSize/5f);
			
			// The passing toggle's id mirrors the current option: 16 means on, 15 means off.
			passingButton=AppGlobals.createButton(null,this,inset,secondRowY,unit*4.5f,AppGlobals.buttonSize,(AppGlobals.passingGame ? 16 : 15),R.drawable.but_2);

			// Square start button in the second row at 7.5 units; refreshViews adds it only for
			// the host.
			startButton=AppGlobals.createButton(null,this,unit*7.5f+AppGlobals.buttonSize/9f,secondRowY,AppGlobals.buttonSize,AppGlobals.buttonSize,3,R.drawable.but_r);

			float thirdRowY=secondRowY+(AppGlobals.buttonSize+AppGlobals.buttonSize/5f);
			
			actionButton=
				AppGlobals.createButton(null,this,inset,thirdRowY,unit * 4.5f,AppGlobals.buttonSize,
					1,R.drawable.but_1);
			
			// Half a button wide and offset by a quarter button, so the spinner is centred in a
			// button-sized cell at 7.5 units in the third row.
			progressView=
				AppGlobals.createCursor(null,unit*7.5f+AppGlobals.buttonSize/4f,thirdRowY+AppGlobals.buttonSize/4f,
					AppGlobals.buttonSize/2f,AppGlobals.buttonSize/2f);
			
			// The team option starts off for every new lobby; it can only be turned on
			// again once four players are present.
			AppGlobals.teamGame=false;
			
			// Sockets left from an earlier lobby are closed, and this view is registered as the
			// lobby, before the views are reset.
			GameSession.closeAll();

			GameSession.lobby=this;

			SessionReset.clear();
			
			// resetViews runs later on the main looper and puts the lobby in phase 5 with the
			// list, action button and spinner.
			resetViews();
			
			mode=modeIn;
			
			// connectionMode is copied from the mode; any other value leaves it as it was.
			switch(mode)
			{
			case 1://bt
				AppGlobals.connectionMode=1;
				break;
			case 2://inet
				AppGlobals.connectionMode=2;
				break;
			case 3://wifi
				AppGlobals.connectionMode=3;
				break;
			}
		}		
		catch(Throwable e)
		{
			AppGlobals.logError("dJ_",e);
		}		
	}
		
	@Override
	protected void onPeerConnected(boolean gain)
	{
		// Only the first peer connecting while waiting turns this device into the host. Later
		// calls leave the phase alone.
		if(gain && 5==phase)
		{
			setDiscovering(false);
			
			phase=6;
			
			// Swaps the waiting views for the host controls, which include the start button.
			refreshViews();
		}
	}
			
	@Override
	public void onTextReceived(String text)
	{
		// Any non-empty text turns the action button into id 51; clicking it then sets it back to
		// 1 and shows the spinner. Null or empty text is ignored.
		if(null!=text && 0<text.length())
		{
			actionButton.setButtonId(51);
		}
	}
	
	@Override
	public void onButtonClick(View v,int id)
	{
		try
		{
			// Button ids carry state: team 17 is off and 18 is on, passing 15 is off and 16 is on,
			// 3 starts, 40 activates the engine, and 51 is set by onTextReceived.
			switch(id)
			{
				case 51:
				
					actionButton.setButtonId(1);
					
					setSpinnerVisible(true);
					
					break;
					
				case 17:
				case 18:
					
					// The team option can only change while hosting with four players;
					// showSlotList forces it off below four.
					if(6!=phase || playerCount<4)
					{
						return;
					}
					
					// Clicking flips the option. Pressing 17 gives true and relabels the button
					// 18; pressing 18 gives false and relabels it 17. The new options then go to
					// every peer.
					AppGlobals.teamGame=(18!=id);
					
					((ButtonView)v).setButtonId((AppGlobals.teamGame ? 18 : 17));
					
					sendOptions();
					
					break;

				case 15:
				case 16:
					
					if(6!=phase)
					{
						return;
					}					
					
					// Same flip for passing play: pressing 15 turns it on and shows 16, and
					// pressing 16 turns it off and shows 15.
					AppGlobals.passingGame=(16!=id);
					
					((ButtonView)v).setButtonId((AppGlobals.passingGame ? 16 : 15));
					
					sendOptions();
					
					break;
					
				case 3:
					
					if(6!=phase)
					{
						return;
					}
						
					// Only the host starts the game; the start button is reset before the play
					// handshake runs on its own thread.
					startButton.setButtonId(1);
					
					sendPlayState();
					
					break;

				case 40:
					
					// Id 40 is the one refreshViews gives the action button.
					AppGlobals.engine.setActive(true);
						
					break;
			}
		}
		catch(Throwable e)
		{
			AppGlobals.logError("djb",e);
		}
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		try
		{
			super.onDraw(canvas);
			
			// Decoded once; a mode other than 1 to 3 leaves icon null.
			if(null==icon)
			{
				switch(mode)
				{					
					case 1://bt
						
						icon=BitmapFactory.decodeResource(getResources(),R.drawable.ico_btoo);
						
						break;
						
					case 2://inet
						
						icon=BitmapFactory.decodeResource(getResources(),R.drawable.ico_inet);
						
						break;
						
					case 3://wifi
						
						icon=BitmapFactory.decodeResource(getResources(),R.drawable.ico_wifi);
						
						break;
				}
			}
						
			float unit=getWidth() / 9f;

			// Icon square from one unit to 2.5 units, for example from 100 to 250 for a width of
			// 900.
			bounds.set((int)unit,(int)unit,(int)(unit*2.5),(int)(unit*2.5));
				
			canvas.drawBitmap(icon,null,bounds,null);
			
			// While waiting, only the icon is drawn.
			if(5 == phase)
			{
				return;
			}
			
			paint.setTypeface(Typeface.DEFAULT);
			
			paint.setStyle(Paint.Style.FILL);
			
			paint.setTextSize(AppGlobals.textSize);
			
			paint.setColor(0xffffe0b0);
			
			// Baselines sit 2.8 and 1.6 button heights above the bottom margin, which puts each
			// label inside the team row and the passing row. With buttonSize 100 those rows begin
			// 340 and 220 above the margin, so each text falls 60 below its row top.
			float textY=(float)(getHeight()-unit/2f-AppGlobals.buttonSize*2.8);
			
			canvas.drawText(LocalizedStrings.getString(48),unit,textY,paint);
			
			canvas.drawText(LocalizedStrings.getString(10),unit,(float)(textY+AppGlobals.buttonSize*1.2),paint);
		}		
		catch (Throwable e)
		{
			AppGlobals.logError("djd",e);
		}
	}
	
	@Override
	public void resetSession()
	{
		try
		{			
			// Each reader is interrupted and its field cleared; clearing the field is what stops
			// its loop at the next check. A failed interrupt is ignored.
			if(null!=readerOne)
			{
				try
				{
					readerOne.interrupt();
				}
				catch(Throwable e)
				{
					
				}
				
				readerOne=null;
			}
	
			if(null!=readerTwo)
			{
				try
				{
					readerTwo.interrupt();
				}
				catch(Throwable e)
				{
					
				}
				
				readerTwo=null;
			}
			
			if(null!=readerThree)
			{
				try
				{
					readerThree.interrupt();
				}
				catch(Throwable e)
				{
					
				}
				
				readerThree=null;
			}
			
			if(null!=readerFour)
			{
				try
				{
					readerFour.interrupt();
				}
				catch(Throwable e)
				{
					
				}
				
				readerFour=null;
			}
			
			if(null!=progressView)
			{
				progressView.setAnimating(false);
			}
			
			// Offering and discovery are turned off whether or not a game is starting.
			setOffering(false);
			setDiscovering(false);
			
			// startGame sets gameStarting before calling here, so the sockets of a starting game
			// stay open. The reset of the second store runs only in Bluetooth mode.
			if(!gameStarting)
			{
				GameSession.closeAll();
				
				if(1==mode)
				{
					SessionReset.clear();
				}
			}
		}
		catch(Throwable e)
		{
			AppGlobals.logError("djcl",e);
		}
	}
	
	void setOffering(boolean state)
	{
		
	}
	
	void setDiscovering(boolean state)
	{
		
	}
	
	void setSpinnerVisible(final boolean visible)
	{
		// Posted to the main looper so that reader threads can call it; the spinner changes later,
		// not before this returns.
		new Handler(AppGlobals.engine.getContext().getMainLooper()).post(
			new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						progressView.setAnimating(visible);
					}
					catch(Throwable e)
					{
						AppGlobals.logError("dJ_Sp",e);
					}
				}
			});
	}
	
	void sendPlayState()
	{
		// Runs on its own thread because it sleeps while waiting for each peer's reply. The phase
		// is checked on that thread, so a lobby reset before the thread runs means nothing is
		// sent.
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					if(6!=phase)
					{
						return;
					}
					
					// pendingAcks counts outstanding acknowledgements. It starts at 3 when socketTwo
					// is present, at 2 when only socketFour is, and otherwise at 1. Each "over"
					// frame from a peer decrements it.
					AppGlobals.pendingAcks=1;

					if(null != AppGlobals.socketTwo)
					{
						AppGlobals.pendingAcks=3;
					}
					else if(null!=AppGlobals.socketFour)
					{
						AppGlobals.pendingAcks=2;
					}
					
					// Shared play payload: the device name, then an avatar digit joined directly
					// to the player name, then the names of the peers present, with empty fields
					// for absent ones, all separated by underscores.
					String msg=
						AppGlobals.getDeviceName()+(AppGlobals.firstAvatarSelected ? "_1" : "_0")+
						AppGlobals.playerName+"_"+(null!=AppGlobals.socketTwo ? nameOne : "")+"_"+(null!=AppGlobals.socketThree ? nameTwo : "")+"_"+(null!=AppGlobals.socketFour ? nameThree : "");
					
					if(null != AppGlobals.socketTwo)
					{
						int pendingBefore=AppGlobals.pendingAcks;
						
						// Each peer gets play_ with its seat number 2, 3 or 4 ahead of the shared
						// payload; its readerOne replies over_ and starts the game in that seat.
						GameSession.send(false,("play_2_"+msg).getBytes(),AppGlobals.socketTwo);

						// Waits for the peer's "over" reply to change pendingAcks, giving up after
						// 200 x 50 ms = 10 s, before the next peer is told.
						for(int i=0; ((pendingBefore==AppGlobals.pendingAcks) && i<200); ++i)
						{
							try
							{
								Thread.sleep(50);
							}
							catch(Throwable e)
							{
							}
						}
					}
					
					// Seat three is told only after seat two has replied or timed out, and seat
					// four likewise after seat three.
					if(null != AppGlobals.socketThree)
					{
						int pendingBefore=AppGlobals.pendingAcks;
						
						GameSession.send(false,("play_3_"+msg).getBytes(),AppGlobals.socketThree);
						
						for(int i=0; ((pendingBefore==AppGlobals.pendingAcks) && i<200); ++i)
						{
							try
							{
								Thread.sleep(50);
							}
							catch(Throwable e)
							{
							}
						}
					}
					
					if(null != AppGlobals.socketFour)
					{
						int pendingBefore=AppGlobals.pendingAcks;
						
						GameSession.send(false,("play_4_"+msg).getBytes(),AppGlobals.socketFour);
						
						for(int i=0; ((pendingBefore==AppGlobals.pendingAcks) && i<200); ++i)
						{
							try
							{
								Thread.sleep(50);
							}
							catch(Throwable e)
							{
							}
						}
					}
					
					// The host starts as seat 1 from the same payload; transport is 1 for
					// Bluetooth and 3 otherwise, as on the joined side.
					startGame(("1_"+msg).split("_"),(1 != mode) ? 3 : 1);
				}
				catch(Throwable e)
				{
					AppGlobals.logWarning("djps",e);
				}
			}
		}.start();
	}
	
	void resetViews()
	{
		new Handler(getContext().getMainLooper()).post(
			new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						// Clears the player count and sets the phase back to waiting before the
						// waiting layout is rebuilt.
						playerCount=0;
						
						phase=5;
						
						removeAllViews();
						
						addView(hostList);
						
						hostList.clearList();
						
						addView(actionButton);
						
						actionButton.setButtonId(1);						
						
						addView(progressView);
					}
					catch(Throwable e)
					{
						AppGlobals.logError("djls",e);
					}
				}
			});
	}
	
	void refreshViews()
	{
		new Handler(getContext().getMainLooper()).post(
			new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						// Replaces the waiting layout with the option toggles; the team toggle is
						// reset to 17 and the action button becomes 40.
						setSpinnerVisible(false);
						
						removeAllViews();
						
						addView(infoText);
						
						addView(teamButton);
						
						teamButton.setButtonId(17);
						
						addView(passingButton);
						
						addView(actionButton);
						
						actionButton.setButtonId(40);
						
						// The start button appears only for the host, and the spinner only for a
						// joined device.
						if(6 == phase)
						{
							addView(startButton);
							
							startButton.setButtonId(3);
						}
						
						if(7 == phase)
						{
							addView(progressView);
							
							setSpinnerVisible(true);
						}
					}
					catch(Throwable e)
					{
						AppGlobals.logError("djss",e);
					}
				}
			});
	}
	
	void applyOptions(final String[] arr)
	{
		new Handler(AppGlobals.engine.getContext().getMainLooper()).post(
			new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						// Expects at least two fields from a game_ frame: game_1_0_ gives [1, 0],
						// meaning team on and passing off. Only the first character of each field
						// is read.
						if(2>arr.length)
						{
							AppGlobals.logWarning("dJ_Mg","arr");
			
							return;
						}
						
						AppGlobals.teamGame=('1' == arr[0].charAt(0));
						
						AppGlobals.passingGame=('1' == arr[1].charAt(0));
	
						teamButton.setButtonId(AppGlobals.teamGame ? 18 : 17);
						
						passingButton.setButtonId(AppGlobals.passingGame ? 16 : 15);
					}
					catch(Throwable e)
					{
						AppGlobals.logError("djmg",e);
					}
				}
			});
	}
	
	void startGame(final String arr[],final int transport)
	{		
		new Handler(getContext().getMainLooper()).post(
			new Runnable()
			{					
				@Override
				public void run()
				{
					try
					{
						// Needs at least 8 fields. arr[0] is the seat from 1 to 4, arr[1..4] go to
						// MainActivity, and arr[5..7] plus an optional arr[8] form the seat
						// names.
						if(8>arr.length)
						{
							AppGlobals.logWarning("djmp","arr_"+arr.length);
							
							return;
						}
						
						// A non-numeric seat throws and is logged by the catch below.
						int seat=Integer.parseInt(arr[0]);
						
						if(1>seat || 4<seat)
						{
							AppGlobals.logWarning("djmp","ind_"+seat);
							
							return;
						}
						
						gameStarting=true;						
						
						resetSession();
						
						String seatNames=arr[5]+"_"+arr[6]+"_"+arr[7]+"_"+((8<arr.length ? arr[8] : ""))+"_";
						
						// The current engine is captured so the thread below can tell when the
						// game has replaced it.
						final GameEngine engine=AppGlobals.engine;
						
						GameSession session=null;
						
						// One session class per seat; each gets the same seat names and transport.
						switch(seat)
						{
							case 1:
								session=new SeatOneSession(getContext(),transport,seatNames);
								break;
							case 2:
								session=new SeatTwoSession(getContext(),transport,seatNames);
								break;
							case 3:
								session=new SeatThreeSession(getContext(),transport,seatNames);
								break;
							case 4:
								session=new SeatFourSession(getContext(),transport,seatNames);
								break;
						}
						
						((MainActivity)getContext()).startGame(session,arr[1]+"_"+arr[2]+"_"+arr[3]+"_"+arr[4]+"_");
						
						// Only the host fills in the peers' photos, and only after the engine is
						// replaced. The loop polls every 300 ms up to 300 times, about 90 s, and
						// then posts anyway.
						if(6 == phase)
						{
							new Thread()
							{
								@Override
								public void run()
								{
									try
									{
										// wait until the game replaces the engine
										for(int i=0; (engine==AppGlobals.engine && i<300); ++i)
										{
											try
											{
												Thread.sleep(300);
											}
											catch(Throwable e)
											{
											}
										}
										
										new Handler(getContext().getMainLooper()).post(
											new Runnable()
											{
												@Override
												public void run()
												{
													try
													{
														// Each picture is set only if its socket is still
														// present and a picture arrived.
														if(null!=AppGlobals.socketTwo && null!=photoOne)
														{
															AppGlobals.engine.photoViewOne.setPicture(photoOne,270f);
														}
														
														if(null!=AppGlobals.socketThree && null!=photoTwo)
														{
															AppGlobals.engine.photoViewTwo.setPicture(photoTwo,0f);
														}
														
														if(null!=AppGlobals.socketFour && null!=photoThree)
														{
															AppGlobals.engine.photoViewThree.setPicture(photoThree,90f);
														}
													}
													catch(Throwable e)
													{
														AppGlobals.logWarning("djmp3",e);
													}
												}
											});
									}
									catch(Throwable e)
									{
										AppGlobals.logWarning("djmp2",e);
									}
								}
							}.start();
						}
					}
					catch(Throwable e)
					{
						AppGlobals.logWarning("djmp",e);
					}
				}
			});
	}

	
	void showSlotList(final String arr[])
	{
		new Handler(getContext().getMainLooper()).post(
			new Runnable()
			{				@Override
				public void run()
				{
					try
					{						
						// Fewer than three fields means no peer is listed. A host alone sends
						// stol_1_name_, which splits to [1, name], and the lobby then goes back to
						// waiting with discovery on.
						if(3>arr.length)
						{
							setSpinnerVisible(false);

							resetViews();
							
							setDiscovering(true);
							
							AppGlobals.showStatus(45,0);
							
							return;
						}
						
						// The first slot list reaching a waiting device comes from a host, so that
						// device becomes joined.
						if(5 == phase)
						{
							phase=7;
							
							refreshViews();
							
							try
							{
								Thread.sleep(100);
							}
							catch(Throwable e)
							{
							}
						}						
						
						float unit=getWidth() / 9f;
						// Text lines that fit the list area. Height 1600, unit 100, buttonSize 100
						// and textSize 40 give (1600-300-300-40)/40 = 24; below 7 the blank line
						// after the heading is dropped.
						float linesFit=(float)((getHeight()-2f*unit-unit-AppGlobals.buttonSize*3)-AppGlobals.buttonSize*0.4)/AppGlobals.textSize;
						
						boolean small=(linesFit < 7);
						
						int previousCount=playerCount;
						
						// A non-numeric count throws and is logged.
						playerCount=Integer.parseInt(arr[0]);
						
						StringBuilder sb=
							new StringBuilder(LocalizedStrings.getString(68)+
								"\r\n"+(small ? "" : "\r\n"));
						
						// Always four numbered lines: the listed players, then string 66 on the
						// next seat if one is left, then blank entries. A count of 2 gives the two
						// names, string 66 at 3 and an empty 4.
						int index=1;
						
						for(; index <= playerCount && index < arr.length; ++index)
						{
							sb.append(String.format(Locale.US,"%d - %s \r\n",index,arr[index]));
						}
						
						if(4 >= index)
						{
							sb.append(String.format(Locale.US,"%d - %s \r\n",index,LocalizedStrings.getString(66)));
							
							++index;
						}
						
						for(; index <= 4; ++index)
						{
							sb.append(String.format(Locale.US,"%d -    \r\n",index));
						}
						
						infoText.setText(sb.toString());
						
						if(4 > playerCount)
						{
							AppGlobals.teamGame=false;
							
							teamButton.setButtonId(17);
						}
						
						// When a player arrives, the host resends the options to all peers and a
						// joined device plays a knock.
						if(previousCount < playerCount)
						{
							if(6==phase)
							{
								sendOptions();
							}
							else
							{
								SoundPlayer.play(R.raw.knock);
							}
						}
					}
					catch (Throwable e)
					{
						AppGlobals.logError("djms",e);
					}
				}
			});
	}
	
	void dispatchCommand(String cmd)
	{
		// Rejected by setting pendingError when shorter than two characters or while the engine
		// has chat input open. Otherwise the first character is the command and the rest its
		// argument, so x42 gives 'x' and "42".
		if(2 > cmd.length())
		{
			pendingError=true;
			
			return;
		}
		
		GameEngine engine=AppGlobals.engine;
		
		if(null!=engine.chatInput)
		{
			pendingError=true;
			
			return;
		}
		
		engine.handleCommand(cmd.charAt(0),cmd.substring(1));
	}
	
	void writeMessage(String msg)
	{
		// The host writes to every peer socket; a joined device writes to its host only.
		byte[] data=msg.getBytes();
		
		if(6==phase)
		{
			GameSession.sendToPeers(data);
		}
		else
		{
			GameSession.send(true,data,AppGlobals.socketOne);
		}
	}
	
	void sendSlotList()
	{
		try
		{
			if(6!=phase)
			{
				return;
			}
			
			// The slot list is ordered socketThree, socketFour, socketTwo, and count is the
			// host plus each connected peer. For example, all three peers give
			// "stol_4_slot_n2_n3_n1_". Each stored name is sent without its first character.
			StringBuilder names=new StringBuilder(AppGlobals.playerName+"_");
				
			int count=1;
			
			if(null!=AppGlobals.socketThree)
			{
				names.append(nameTwo.substring(1));
				
				names.append("_");
				
				++count;
			}
			
			if(null!=AppGlobals.socketFour)
			{
				names.append(nameThree.substring(1));
				
				names.append("_");
				
				++count;
			}
			
			if(null!=AppGlobals.socketTwo)
			{
				names.append(nameOne.substring(1));
				
				names.append("_");
				
				++count;
			}
			
			String msg="stol_"+count+"_"+names.toString();
			
			// Peers get the list, and the host renders the same string, minus stol_, through
			// showSlotList.
			writeMessage(msg);
			
			showSlotList(msg.substring(5).split("_"));
		}		
		catch(Throwable e)
		{
			AppGlobals.logWarning("djsd",e);
		}
	}
	
	private void sendOptions()
	{
		if(6==phase)
		{
			// Frame is game_ followed by a digit for team play and one for passing play, such as
			// game_1_0_; applyOptions reads it on a joined device.
			writeMessage("game_"+(AppGlobals.teamGame ? "1_" : "0_")+(AppGlobals.passingGame ? "1_" : "0_"));
		}
	}
	
	void startReaderThree()
	{
		if(null!=readerThree)
		{
			readerThree=null;
		}
		
		// Reader for the host's third-seat socket. It requests the peer's photo, handles over
		// replies and photo replies, and shifts seats when the socket is lost.
		readerThree=
			new Thread()
			{
				@Override
				public void run()
				{
					try
					{
						if(null==AppGlobals.socketThree)
						{
							AppGlobals.logWarning("djr3","so3_mo_"+mode);
							
							return;
						}
						
						InputStream sin;
	
						OutputStream sout;
						
						try
						{
							// Mode 1 holds a BluetoothSocket and other modes a java.net.Socket; a
							// disconnected socket ends the reader at once.
							if(1 == mode)
							{
								if(!((BluetoothSocket)AppGlobals.socketThree).isConnected())
								{
									AppGlobals.logWarning("djr32b","con");
									
									return;
								}
								
								sin=((BluetoothSocket)AppGlobals.socketThree).getInputStream();
								
								sout=((BluetoothSocket)AppGlobals.socketThree).getOutputStream();
							}
							else
							{
								if(!((Socket)AppGlobals.socketThree).isConnected())
								{
									AppGlobals.logWarning("djr32","con");
									
									return;
								}
								
								sin=((Socket)AppGlobals.socketThree).getInputStream();
								
								sout=((Socket)AppGlobals.socketThree).getOutputStream();
							} 
						}
						catch(Throwable e)
						{
							AppGlobals.logWarning("djr33",e);
							
							return;
						}
						
						// After a seat shift the socket's former reader may still wait on sin: what it
						// reads now comes to this reader.
						GameSession.takeOver(sin,this);
						
						GameSession.send(false,"foto_".getBytes(),sout);						
						
						int len;
						
						// Loops until readerThree is cleared; the field is checked only between
						// frames.
						for( ;null != readerThree; )
						{
							byte[] data=GameSession.readFrame(sin);
							
							// len is the frame length less three bytes. A value under 5 means no
							// full five-character tag came, and it is handled as a failed read.
							len=data.length-3;
							
							if(5 > len)
							{
								// A short frame on a socket that still counts as open only ends
								// this reader.
								if(null != AppGlobals.socketThree && !GameSession.isOpen(AppGlobals.socketThree))
								{
									GameSession.closeSocket(AppGlobals.socketThree);
								
									// the fourth player moves into the lost seat
									AppGlobals.socketThree=AppGlobals.socketFour;
									
									// With no fourth-seat socket to move up, the lobby goes back
									// to waiting.
									if(null == AppGlobals.socketThree)
									{
										resetViews();
										
										setDiscovering(true);
										
										AppGlobals.showStatus(45,1);
										
										return;
									}
									
									// Example: peers A on socketTwo, B on socketThree and C on
									// socketFour. When B is lost, C moves to seat three and A to
									// seat four, leaving seat two empty; each moved socket gets a
									// new reader and the old reader fields are cleared.
									nameTwo=nameThree;
								
									startReaderThree();
									
									if(null!=readerFour)
									{
										readerFour=null;
									}
									
									AppGlobals.socketFour=AppGlobals.socketTwo;
								
									if(null!=AppGlobals.socketFour)
									{
										nameThree=nameOne;
									
										startReaderFour();									
										
										if(null!=readerTwo)
										{
											readerTwo=null;
										}
										
										AppGlobals.socketTwo=null;
									}
									
									// The peers and this view receive the new seat order.
									sendSlotList();
								}
								
								return;
							}
							
							// A bare over_ counts one acknowledgement for sendPlayState and ends
							// this reader.
							if(len == 5)
							{
								if('o'==data[0] && 'v'==data[1] && 'e'==data[2] && 'r'==data[3])
								{
									--AppGlobals.pendingAcks;
								
									return;
								}
							}
							else if('f'==data[0] && 'o'==data[1] && 't'==data[2] && 'o'==data[3])
							{
								// A '0' at offset 5 means the peer has no picture; otherwise the
								// bytes from offset 5 are decoded. Either reply triggers a fresh
								// options broadcast.
								if('0'!=data[5])
								{
									photoTwo=BitmapFactory.decodeByteArray(data,5,len-5);
								}
								
								sendOptions();
							}
						}
					}
					catch(Throwable e)
					{
						AppGlobals.logError("djr3",e);
					}
				}
			};
			
		readerThree.start();
	}

	void startReaderFour()
	{
		if(null!=readerFour)
		{
			readerFour=null;
		}
		
		readerFour=
			new Thread()
			{
				@Override
				public void run()
				{
					try
					{
						if(null==AppGlobals.socketFour)
						{
							AppGlobals.logWarning("djr4","so4_mo_"+mode);
							
							return;
						}
						
						InputStream sin;
	
						OutputStream sout;
						
						try
						{
							if(1 == mode)
							{
								if(!((BluetoothSocket)AppGlobals.socketFour).isConnected())
								{
									AppGlobals.logWarning("djr42b","con");
									
									return;
								}
								
								sin=((BluetoothSocket)AppGlobals.socketFour).getInputStream();
								
								sout=((BluetoothSocket)AppGlobals.socketFour).getOutputStream();
							}
							else
							{
								if(!((Socket)AppGlobals.socketFour).isConnected())
								{
									AppGlobals.logWarning("djr42","con");
									
									return;
								}
								
								sin=((Socket)AppGlobals.socketFour).getInputStream();
								
								sout=((Socket)AppGlobals.socketFour).getOutputStream();
							} 
						}
						catch(Throwable e)
						{
							AppGlobals.logWarning("djr43",e);
							
							return;
						}
						
						// After a seat shift the socket's former reader may still wait on sin: what it
						// reads now comes to this reader.
						GameSession.takeOver(sin,this);
						
						GameSession.send(false,"foto_".getBytes(),sout);						
						
						int len;
						
						// This loop also stops once readerFour points to a newer thread, so a
						// reader replaced in a seat shift exits after its current frame.
						for( ; this == readerFour; )
						{
							byte[] data=GameSession.readFrame(sin);
							
							len=data.length-3;
							
							if(5 > len)
							{
								// The slot list is resent whenever the seat still had a socket,
								// open or not; only a socket that is no longer open makes
								// socketTwo move up into seat four.
								if(null != AppGlobals.socketFour)
								{
									if(!GameSession.isOpen(AppGlobals.socketFour))
									{
										GameSession.closeSocket(AppGlobals.socketFour);
									
										// the second player moves into the lost seat
										AppGlobals.socketFour=AppGlobals.socketTwo;
									
										if(null!=AppGlobals.socketFour)
										{
											nameThree=nameOne;
										
											startReaderFour();									
											
											if(null!=readerTwo)
											{
												readerTwo=null;
											}
											
											AppGlobals.socketTwo=null;
										}
									}
									
									sendSlotList();
								}
								
								return;
							}
							
							if(len == 5)
							{
								if('o'==data[0] && 'v'==data[1] && 'e'==data[2] && 'r'==data[3])
								{
									--AppGlobals.pendingAcks;
								
									return;
								}
							}
							else if('f'==data[0] && 'o'==data[1] && 't'==data[2] && 'o'==data[3])
							{
								if('0'!=data[5])
								{
									// Photo from the fourth seat, rotated by 90 degrees once the
									// game starts.
									photoThree=BitmapFactory.decodeByteArray(data,5,len-5);
								}
								
								sendOptions();
							}
						}
					}
					catch(Throwable e)
					{
						AppGlobals.logError("djr4",e);
					}
				}
			};
			
		readerFour.start();
	}
	
	void failSession()
	{
		// Used when a session attempt fails: the spinner is hidden, status 58 is shown, and
		// offering and discovery are turned back on.
		setSpinnerVisible(false);
		
		AppGlobals.showStatus(58,1);
		
		setOffering(true);
		
		setDiscovering(true);
	}
		
	void startReaderOne()
	{
		if(null!=readerOne)
		{
			readerOne=null;
		}
		
		// Reader for a joined device's socket to the host. It answers photo requests and applies
		// slot lists, options and the play frame.
		readerOne=
			new Thread()
			{
				@Override
				public void run()
				{
					try
					{
						if(null==AppGlobals.socketOne)
						{
							AppGlobals.logWarning("djr1","so1_mo_"+mode);
							
							return;
						}
						
						InputStream sin;

						OutputStream sout;
						
						try
						{
							if(1 == mode)
							{
								if(!((BluetoothSocket)AppGlobals.socketOne).isConnected())
								{
									AppGlobals.logWarning("djr12b","con");
									
									return;
								}
								
								sin=((BluetoothSocket)AppGlobals.socketOne).getInputStream();
								
								sout=((BluetoothSocket)AppGlobals.socketOne).getOutputStream();
							}
							else
							{
								if(!((Socket)AppGlobals.socketOne).isConnected())
								{
									AppGlobals.logWarning("djr12","con");
									
									return;
								}
								
								sin=((Socket)AppGlobals.socketOne).getInputStream();
								
								sout=((Socket)AppGlobals.socketOne).getOutputStream();
							} 
						}
						catch(Throwable e)
						{
							AppGlobals.logWarning("djr13",e);
							
							return;
						}
						
						int len;
						
						for( ;null != readerOne; )
						{
							byte[] data=GameSession.readFrame(sin);
							
							len=data.length-3;
							
							if(5 > len)
							{
								// Losing the host sends this device back to the waiting lobby with
								// offering and discovery on.
								if(null != AppGlobals.socketOne && !GameSession.isOpen(AppGlobals.socketOne))
								{
									GameSession.closeSocket(AppGlobals.socketOne);
									
									setSpinnerVisible(false);

									resetViews();
									
									setOffering(true);
									
									setDiscovering(true);
									
									AppGlobals.showStatus(45,1);
								}
								
								return;
							}
							
							if(len == 5)
							{
								// A bare foto_ is the host's request for this player's photo.
								if('f'==data[0] && 'o'==data[1] && 't'==data[2] && 'o'==data[3])
								{
									sendPhoto(AppGlobals.socketOne);									
								}
							}
							else
							{
								if('s'==data[0] && 't'==data[1] && 'o'==data[2] && 'l'==data[3])
								{
									// The body after the five-character tag is split on
									// underscores, so stol_3_a_b_c_ gives [3, a, b, c].
									showSlotList(new String(data,5,len - 5).split("_"));
								}
								else if('g'==data[0] && 'a'==data[1] && 'm'==data[2] && 'e'==data[3])
								{
									applyOptions(new String(data,5,len-5).split("_"));									
								}
								else if('p'==data[0] && 'l'==data[1] && 'a'==data[2] && 'y'==data[3])
								{
									// over_ goes out before starting because the host waits for it
									// before telling the next peer; this reader then ends.
									GameSession.send(false,"over_".getBytes(),sout);
									
									startGame(new String(data,5,len-5).split("_"),(1 != mode) ? 3 : 1);
										
									return;
								}
							}
						}
					}
					catch(Throwable e)
					{
						AppGlobals.logError("djr1",e);
					}
				}
			};
			
		readerOne.start();
	}
	
	void startReaderTwo()
	{
		if(null!=readerTwo)
		{
			readerTwo=null;
		}
		
		readerTwo=
			new Thread()
			{
				@Override
				public void run()
				{
					try
					{
						if(null==AppGlobals.socketTwo)
						{
							AppGlobals.logWarning("djr2","so2_mo_"+mode);
							
							return;
						}
						
						InputStream sin;

						OutputStream sout;
						
						try
						{
							if(1 == mode)
							{
								if(!((BluetoothSocket)AppGlobals.socketTwo).isConnected())
								{
									AppGlobals.logWarning("djr22b","con");
									
									return;
								}
								
								sin=((BluetoothSocket)AppGlobals.socketTwo).getInputStream();
								
								sout=((BluetoothSocket)AppGlobals.socketTwo).getOutputStream();
							}
							else
							{
								if(!((Socket)AppGlobals.socketTwo).isConnected())
								{
									AppGlobals.logWarning("djr22","con");
									
									return;
								}
								
								sin=((Socket)AppGlobals.socketTwo).getInputStream();
								
								sout=((Socket)AppGlobals.socketTwo).getOutputStream();
							} 
						}
						catch(Throwable e)
						{
							AppGlobals.logWarning("djr23",e);
							
							return;
						}
						
						// Requests the peer's photo as soon as the streams are open.
						GameSession.send(false,"foto_".getBytes(),sout);						
						
						int len;
						
						for( ;null != readerTwo; )
						{
							byte[] data=GameSession.readFrame(sin);
							
							len=data.length-3;
							
							if(5 > len)
							{
								if(null != AppGlobals.socketTwo && !GameSession.isOpen(AppGlobals.socketTwo))
								{
									// A lost second-seat peer needs no seat shift; the slot list
									// is resent so everyone sees the smaller lobby.
									GameSession.closeSocket(AppGlobals.socketTwo);
									
									sendSlotList();
								}
									
								return;
							}
							
							if(len == 5)
							{
								if('o'==data[0] && 'v'==data[1] && 'e'==data[2] && 'r'==data[3])
								{
									--AppGlobals.pendingAcks;
								
									return;
								}
							}
							else if('f'==data[0] && 'o'==data[1] && 't'==data[2] && 'o'==data[3])
							{
								if('0'!=data[5])
								{
									// Photo from the second seat, rotated by 270 degrees once the
									// game starts.
									photoOne=BitmapFactory.decodeByteArray(data,5,len-5);
								}
								
								sendOptions();
							}
						}
					}
					catch(Throwable e)
					{
						AppGlobals.logError("djr2",e);
					}
				}
			};
			
		readerTwo.start();
	}
	
	void sendPhoto(Object sock)
	{
		try
		{
			// Loads foto.png from the app's files directory, scaled to photoSize, and sends it
			// with the foto_ tag to the given socket.
			File file=new File(getContext().getFilesDir(),"foto.png");
			
			if(file.exists())
			{
				Bitmap bmfoto=AppGlobals.loadBitmap(file.getAbsolutePath(),AppGlobals.photoSize,AppGlobals.photoSize);
				
				if(null != bmfoto)
				{
					GameSession.sendImage("foto_",5,bmfoto,sock);
				
					return;						
				}						
			}
		}
		catch (Throwable e)
		{
			AppGlobals.logError("djmf",e);
		}
		
		// A missing file, a failed decode or any error ends here with foto_0_, the no-picture
		// reply; on a joined device writeMessage sends it to the host.
		writeMessage("foto_0_");
	}
}
