# Sent by rs.lock.screen.verify to rs.master.ui: unlock the device's screen.
screen.lock=false
