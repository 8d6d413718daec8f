# Sent by rs.lock.screen.verify to rs.master.ui: lock the device's screen.
screen.lock=true
