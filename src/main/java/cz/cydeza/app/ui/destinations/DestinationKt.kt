package cz.cydeza.app.ui.destinations
